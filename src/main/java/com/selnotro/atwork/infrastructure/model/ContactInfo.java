package com.selnotro.atwork.infrastructure.model;

import java.util.ArrayList;
import java.util.List;

/** A contact to write into the phone's address book: a name with its phones and e-mails. */
public class ContactInfo {

    public String name;

    public List<String> phones = new ArrayList<>();

    public List<String> emails = new ArrayList<>();

    /** Adds a phone once; empty ones are left out. */
    public void addPhone(String phone) {
        if (null != phone && !phone.isEmpty() && !phones.contains(phone)) {
            phones.add(phone);
        }
    }

    /** Adds an e-mail once; empty ones are left out. */
    public void addEmail(String email) {
        if (null != email && !email.isEmpty() && !emails.contains(email)) {
            emails.add(email);
        }
    }
}
