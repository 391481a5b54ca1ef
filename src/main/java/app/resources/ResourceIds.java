/*
 * Holds one integer constant, iconResId, for use as a resource id.
 */
package app.resources;

public final class ResourceIds {
    public final static int iconResId =
            2131165279;
}
