/*
 * Holds the app's messages and a set of text entries, each guarded by its own monitor: the message
 * list locks on itself, and the entries lock on a separate object. Messages arrive through
 * addMessage or queueMessage and are counted or filtered by their read and shown flags.
 * Client-chat messages count as unshown by their shown flag, and all others by their read flag.
 * Entries are replaced wholesale by setEntries and looked up by id or by visibility.
 */
package com.jaldario.taxi.data;

import app.callback.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessageStore {

    /**
     * Guards only the entries; message methods synchronize on the messages list instead.
     */
    private final Object lock = new Object();
    private final List<Message> messages = new ArrayList<>();

    /**
     * Reassigned rather than mutated by setEntries, so readers lock to see the current list.
     */
    private List<TextEntry> entries = new ArrayList<>();

    /**
     * Marks client-chat messages both read and shown, leaving other messages untouched.
     */
    public void markClientChatRead() {
        synchronized (messages) {
            for (Message m : messages) {
                if (m.isClientChat()) {
                    m.isRead(true);
                    m.setShown(true);
                }
            }
        }
    }

    public List<TextEntry> getVisibleEntries() {
        synchronized (lock) {
            List<TextEntry> res = new ArrayList<>();
            for (TextEntry e : entries) {
                if (e.isVisible()) {
                    res.add(e);
                }
            }
            return res;
        }
    }

    /**
     * Returns a snapshot copy, so callers can iterate without holding the lock.
     */
    public List<Message> getMessages() {
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }

    public int countUnreadClientChats() {
        synchronized (messages) {
            List<Message> lst = new ArrayList<>();
            for (Message m : messages) {
                if (m.isClientChat() && !m.isRead()) {
                    lst.add(m);
                }
            }
            return lst.size();
        }
    }

    /**
     * Returns the text of the first entry with a matching id, or null when none matches.
     */
    public String getTextById(int id) {
        synchronized (lock) {
            for (TextEntry e : entries) {
                if (id == e.getId()) {
                    return e.getText();
                }
            }
            return null;
        }
    }

    public void addMessage(Message value) {
        synchronized (messages) {
            messages.add(value);
        }
    }

    public int countUnread() {
        synchronized (messages) {
            int unread = 0;
            for (Message message : messages) {
                if (!message.isRead()) {
                    unread++;
                }
            }
            return unread;
        }
    }

    public int countUnshown() {
        synchronized (messages) {
            int count = 0;
            for (Message m : messages) {
                // Same rule as getUnshownMessages: a client chat that is read but not yet shown
                // still counts here.
                if (m.isClientChat() ? !m.isShown() : !m.isRead()) {
                    count++;
                }
            }
            return count;
        }
    }


    public List<Message> getUnshownMessages() {
        synchronized (messages) {
            List<Message> newLst = new ArrayList<>();
            for (Message m : messages) {
                if (m.isClientChat()) {
                    if (!m.isShown()) {
                        newLst.add(m);
                    }
                } else {
                    if (!m.isRead()) {
                        newLst.add(m);
                    }
                }
            }
            return newLst;
        }
    }

    public void queueMessage(Message message) {
        synchronized (messages) {
            messages.add(message);
        }
    }

    public Message getLastMessage() {
        synchronized (messages) {
            // Throws IndexOutOfBoundsException when no message has been added.
            return messages.get(messages.size() - 1);
        }
    }

    public void markAllRead() {
        synchronized (messages) {
            for (Message value : messages) {
                value.isRead(true);
            }
        }
    }

    public List<Message> getUnreadMessages() {
        synchronized (messages) {
            List<Message> lst = new ArrayList<>();
            for (Message m : messages) {
                if (!m.isRead()) {
                    lst.add(m);
                }
            }
            return lst;
        }
    }

    public void setEntries(TextEntry[] e) {
        synchronized (lock) {
            // Copies the array into a new list, so later changes to the caller's array do not
            // reach the store.
            this.entries = new ArrayList<>(Arrays.asList(e));
        }
    }
}
