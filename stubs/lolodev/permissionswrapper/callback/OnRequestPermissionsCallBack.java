// Stand-in for the permissions-wrapper library's callback (lolodev.permissionswrapper), which is
// not served here.
package lolodev.permissionswrapper.callback;

public interface OnRequestPermissionsCallBack {

    void onGrant();

    void onDenied(String permission);
}
