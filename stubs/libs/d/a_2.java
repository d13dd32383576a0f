// Stands in for the update-dialog library's signature-check listener (not served; the callers' obfuscated names kept).
package d;

public interface a_2 {
    void au(boolean isSuccess);
}
