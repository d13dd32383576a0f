// Stands in for PermissionsDispatcher 3.x's PermissionRequest (not served).
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    /** A no-op unless the request overrides it; most of the app's requests have nothing to cancel. */
    default void cancel() {
    }
}
