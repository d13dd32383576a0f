// Stands in for the update-dialog library's UI settings (obfuscated names kept as the callers use them).
package e;

public class a_2 {
    CharSequence cancelBtnText = "暂不更新";
    Integer logoRes;
    Integer updateBtnBgRes;
    Integer titleTextColor;
    Float titleTextSize;
    Integer contentTextColor;

    /** The dialog style; the stand-in has one, a plain AlertDialog. */
    public void da(String uiType) {
    }

    public void t(CharSequence cancelBtnText) {
        this.cancelBtnText = cancelBtnText;
    }

    public void e(Integer logoRes) {
        this.logoRes = logoRes;
    }

    public void h(Integer updateBtnBgRes) {
        this.updateBtnBgRes = updateBtnBgRes;
    }

    public void f(Integer titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public void a(Float titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public void g(Integer contentTextColor) {
        this.contentTextColor = contentTextColor;
    }

    public CharSequence getCancelBtnText() {
        return cancelBtnText;
    }

    public Integer getLogoRes() {
        return logoRes;
    }

    public Integer getUpdateBtnBgRes() {
        return updateBtnBgRes;
    }

    public Integer getTitleTextColor() {
        return titleTextColor;
    }

    public Float getTitleTextSize() {
        return titleTextSize;
    }

    public Integer getContentTextColor() {
        return contentTextColor;
    }
}
