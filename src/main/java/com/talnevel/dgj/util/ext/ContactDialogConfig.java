/*
 * Acts as a one-argument Kotlin lambda for Anko: invoke receives an AlertBuilder, sets a title, a
 * message and two buttons, then shows the dialog.
 */
package com.talnevel.dgj.util.ext;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AlertBuilder;

/**
 * Builds the dialog asking the user to link an institution
 */
final class ContactDialogConfig extends Lambda implements Function1 {
  public static final ContactDialogConfig INSTANCE = new ContactDialogConfig();

  public final void configureDialog(AlertBuilder<? extends DialogInterface> receiver) {
    receiver.setTitle("提示");
    receiver.setMessage("请关联机构");
    // Both button handlers return Unit and do nothing more.
    receiver.positiveButton("前往关联", it -> Unit.INSTANCE);
    receiver.negativeButton("暂不关联", it -> Unit.INSTANCE);
    receiver.show();
  }

  ContactDialogConfig() {
    // Arity 1 tells the Kotlin runtime this lambda takes one argument.
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    configureDialog((AlertBuilder) o);
    return Unit.INSTANCE;
  }
}
