package app.permission;

/**
 * The storage permissions the frames and the studio need.
 */
public final class PermissionRequest {
    /**
     * Both are requested together, and MainNavHolder goes on only when every one is granted.
     */
    public static final String[] permissions = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
}
