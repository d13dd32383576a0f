// Stands in for the update-dialog library's cancel-button listener (obfuscated name kept as the callers use it).
package d;

public interface c_2 {
    void cancel();
}
