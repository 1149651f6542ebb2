// Stand-in for the Rong IM SDK class IContactCardClickListener: told of clicks on a contact card.
package io.rong.contactcard;

import android.view.View;

import io.rong.contactcard.message.ContactMessage;

public interface IContactCardClickListener {
    void onContactCardClick(View view, ContactMessage content);
}
