// Stands in for the DDPush client's date-time utility (not served; the callers' obfuscated names kept): HM() is the current date and time.
package org.a.a.a;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class a_2 {
    private a_2() {
    }

    public static String HM() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
