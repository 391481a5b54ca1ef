package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.garlatro.android.R;

/**
 * View binding of res/layout/activity_main.xml.
 */
public final class ActivityMainBinding {
    private final View rootView;

    public final WebView actMainWebView;

    public final ProgressBar progress;

    private ActivityMainBinding(View rootView, WebView actMainWebView, ProgressBar progress) {
        this.rootView = rootView;
        this.actMainWebView = actMainWebView;
        this.progress = progress;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_main, null, false);
        return new ActivityMainBinding(root, root.findViewById(R.id.act_main_web_view),
                root.findViewById(R.id.progress));
    }
}
