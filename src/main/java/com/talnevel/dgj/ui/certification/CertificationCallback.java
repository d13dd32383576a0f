/*
 * Callback contract with a bare completion signal and a result that carries an int code and a
 * Bundle.
 */
package com.talnevel.dgj.ui.certification;

import android.os.Bundle;

public interface CertificationCallback {
   void onComplete();

   void onResult(int resultCode, Bundle data);
}
