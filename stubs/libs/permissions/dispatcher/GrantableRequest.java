// Stands in for PermissionsDispatcher 3.x's GrantableRequest (not served).
package permissions.dispatcher;

public interface GrantableRequest extends PermissionRequest {
    void grant();
}
