/*
 * Contract for the invitation share screen; its view receives the list of shares to display, on
 * top of the loading and toast calls inherited from BaseView.
 */
package com.talnevel.dgj.ui.account.invitation;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.response.InvitedShareResponse;

import java.util.List;

public interface InvitationShareContract {
   public interface InvitationShareView extends BaseView {
      void showShareList(List<InvitedShareResponse> shareList);
   }
}
