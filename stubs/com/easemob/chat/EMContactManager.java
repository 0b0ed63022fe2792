// Stand-in for the chat SDK's (com.easemob) contact manager; the chat service can't be had here.
// Contacts live in an in-memory set.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EMContactManager {
	private static final EMContactManager instance = new EMContactManager();

	private final Set<String> contacts = new LinkedHashSet<String>();

	public static EMContactManager getInstance() {
		return instance;
	}

	public synchronized void addContact(String userName, String reason) throws EaseMobException {
		contacts.add(userName);
	}

	public synchronized List<String> getContactUserNames() throws EaseMobException {
		return new ArrayList<String>(contacts);
	}
}
