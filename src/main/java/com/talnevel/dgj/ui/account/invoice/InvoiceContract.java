/*
 * Declares the callbacks an invoice list view must provide: showing the loaded invoices or
 * signalling that loading failed.
 */
package com.talnevel.dgj.ui.account.invoice;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.response.InvoiceResponse;

import java.util.List;

public interface InvoiceContract {
   public interface View2 extends BaseView {
      void showInvoices(List<InvoiceResponse> invoices);

      void showLoadError();
   }
}
