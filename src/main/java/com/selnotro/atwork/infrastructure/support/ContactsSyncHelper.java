/*
 * Reads and writes the device address book through the ContentResolver passed in.
 * getPhoneContactsByLetter groups every phone row that has a number into a JSON object keyed by
 * the uppercased first pinyin character of its sort key, with # for anything outside A to Z.
 * saveShowListItem copies a User or Employee into a ContactInfo and passes it to saveContact,
 * which looks up a raw contact by exact display name. If one is found, its phones and emails are
 * appended to it; otherwise a new raw contact with name, phones and emails is inserted in one
 * batch.
 */
package com.selnotro.atwork.infrastructure.support;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.selnotro.atwork.infrastructure.model.ContactInfo;
import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.infrastructure.utils.text.pinyin.PinyinHelper;

import java.util.ArrayList;

import org.json.JSONObject;

public class ContactsSyncHelper {


    /**
     * Requires a non-empty pinyin result, since substring(0, 1) needs one character; a first
     * character that is not a letter from A to Z after uppercasing, such as a digit, gives #.
     */
    private static String getSortLetter(String key) {
        String firstKey = PinyinHelper.toPinyin(key).substring(0, 1).toUpperCase();
        if (firstKey.matches("[A-Z]")) { // 采用简单正则匹配,不能匹配,只能编程为 #
            return firstKey;
        }
        return "#";
    }

    private ContentResolver resolver;

    public ContactsSyncHelper(ContentResolver resolver) {
        this.resolver = resolver;
    }

    public JSONObject getPhoneContactsByLetter() {
        JSONObject result = new JSONObject();

        Cursor phones = null;
        // Projection order matters: the loop reads index 0 as the display name and index 1 as the
        // sort key by position.
        String sortKey = ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY;
        String CONTACT_ID = ContactsContract.CommonDataKinds.Phone.CONTACT_ID;
        final String[] PHONES_PROJECTION = new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, sortKey, CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER};

        // Rows are ordered by display name, so contacts keep that order within each letter.
        try {
            //获得通讯录信息
            phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    PHONES_PROJECTION, null, null, "display_name");
            // A null cursor makes moveToFirst throw, and the catch below then returns an empty
            // object.
            if (phones.moveToFirst()) {
                do {
                    JSONObject contact = new JSONObject();

                    int columnIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    String phoneNumber = phones.getString(columnIndex);
                    // continue inside a do-while still evaluates moveToNext, so a row without a
                    // number is skipped and the scan goes on.
                    if (TextUtils.isEmpty(phoneNumber))
                        continue;

                    String name = phones.getString(0);
                    String letter = getSortLetter(phones.getString(1));

                    contact.put("name", name);
                    contact.put("tel", phoneNumber);

                    // accumulate keeps the first contact under a letter as a single object and
                    // turns the entry into an array when a second arrives, so readers must handle
                    // both shapes.
                    result.accumulate(letter, contact);
                } while (phones.moveToNext());
            }

        } catch (Exception e) {
            // Any failure, such as missing contacts permission, stops the scan, and the contacts
            // gathered so far are still returned.
            e.printStackTrace();
        } finally {
            if (phones != null) {
                phones.close();
            }
        }

        return result;
    }


    /**
     * Column names, URIs and the name mimetype shared by insertContact and queryRawContactId.
     */
    private static String accountTypeKey = "account_type";
    private static String accountNameKey = "account_name";

    private static Uri dataUri = ContactsContract.Data.CONTENT_URI; // Data类对应的uri
    private static Uri rawContactUri = ContactsContract.RawContacts.CONTENT_URI; // RawContacts对应的uri

    private static String rawContactIdKey = "raw_contact_id";
    private static String mimeTypeKey = "mimetype";
    private static String nameMimeType = "vnd.android.cursor.item/name";

    public boolean insertContact(ContactInfo info) {
        if (info == null) return false;

        ArrayList<ContentProviderOperation> ops = new ArrayList<>();

        // This first operation creates a raw contact with no account; each later operation takes
        // its new id through back reference 0, the index of this insert in ops.
        ops.add(ContentProviderOperation.newInsert(rawContactUri)
                .withValue(accountTypeKey, null)
                .withValue(accountNameKey, null)
                .build());

        ops.add(ContentProviderOperation.newInsert(dataUri)
                .withValueBackReference(rawContactIdKey, 0)
                .withValue(mimeTypeKey, nameMimeType)
                .withValue("data1", info.name)
                .build());

        // One data row is added per phone and per email, each typed as other.
        for (String phoneNumber : info.phones) {
            ops.add(ContentProviderOperation.newInsert(dataUri)
                    .withValueBackReference(rawContactIdKey, 0)
                    .withValue(mimeTypeKey, "vnd.android.cursor.item/phone_v2")
                    .withValue("data1", phoneNumber)
                    .withValue("data2", ContactsContract.CommonDataKinds.Phone.TYPE_OTHER)
                    .build());
        }

        for (String email : info.emails) {
            ops.add(ContentProviderOperation.newInsert(dataUri)
                    .withValueBackReference(rawContactIdKey, 0)
                    .withValue(mimeTypeKey, "vnd.android.cursor.item/email_v2")
                    .withValue("data1", email)
                    .withValue("data2", ContactsContract.CommonDataKinds.Email.TYPE_OTHER)
                    .build());
        }

        try {
            // Either checked exception is printed and turns into a false result.
            resolver.applyBatch(
                    ContactsContract.AUTHORITY,
                    ops
            );

            return true;

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * check the contact exists and return the raw contacts id
     */
    public int queryRawContactId(ContactInfo info) {
        Cursor c = null;
        try {
            // The query matches the exact display name among phone rows only, so a contact without
            // any phone is not found, and the first row wins when several share a name.
            c = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{rawContactIdKey, "display_name", "data1", "contact_id"}, "display_name=?", new String[]{info.name}, null
            );
            if (c != null && c.moveToNext()) {
                return c.getInt(c.getColumnIndex(rawContactIdKey));
            }
            // -1 means no match; saveContact uses it to choose inserting a new contact over
            // appending to an existing one.
            return -1;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    public boolean saveContact(ContactInfo info) {
        // A contact with no phones is never saved, even if it has emails.
        if (CollectionUtil.isEmpty(info.phones))
            return false;

        int id = queryRawContactId(info);
        if (-1 == id) {
            return insertContact(info);
        } else {
            return addPhonesAndEmails(info, id);
        }
    }

    public boolean saveShowListItem(ShowListItem item) {
        ContactInfo info = new ContactInfo();

        // Only User and Employee are copied; any other item reaches saveContact with an unfilled
        // ContactInfo.
        if (item instanceof User) {
            User user = (User) item;
            info.name = user.getDisplayName();
            info.addPhone(nullToEmpty(user.phone));
            info.addEmail(nullToEmpty(user.email));
        } else if (item instanceof Employee) {
            Employee e = (Employee) item;
            info.name = e.getShowName();
            info.addPhone(nullToEmpty(e.mobile));
            info.addEmail(nullToEmpty(e.email));
        }

        return saveContact(info);
    }

    /**
     * Rows are added as given with no duplicate check, so saving the same person again adds the
     * same numbers and emails again.
     */
    public boolean addPhonesAndEmails(ContactInfo contactInfo, int id) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();

        for (String phoneNumber : contactInfo.phones) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValue("raw_contact_id", id)
                    .withValue(mimeTypeKey, "vnd.android.cursor.item/phone_v2")
                    .withValue("data2", ContactsContract.CommonDataKinds.Phone.TYPE_OTHER)
                    .withValue("data1", phoneNumber)
                    .build());
        }
        for (String email : contactInfo.emails) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValue("raw_contact_id", id)
                    .withValue(mimeTypeKey, "vnd.android.cursor.item/email_v2")
                    .withValue("data2", ContactsContract.CommonDataKinds.Email.TYPE_OTHER)
                    .withValue("data1", email)
                    .build());
        }

        try {
            // Uses the same contacts authority string that insertContact takes from
            // ContactsContract; any exception gives false.
            resolver.applyBatch("com.android.contacts", ops);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
