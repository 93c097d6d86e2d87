/*
 * Sends plain-text mail over SMTP on implicit SSL (port 465), with the class acting as its own
 * Authenticator so the session logs in with the stored user and password. The Session is built
 * once in the constructor and shared by both sendMail methods, which are synchronized on the
 * instance; the registration variant only formats a body and hands it to the plain one.
 */
package com.jaldario.mail;

import com.jaldario.taxi.activities.registration.utils.BridgeRegistrationData;
import com.jaldario.taxi.activities.registration.utils.Document;

import java.util.Map;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends mail through Gmail's SMTP server (SSL, port 465), logged in with the account's address and
 * password.
 */
public class GMailSender extends Authenticator {

    private static final String MAIL_HOST = "smtp.gmail.com";

    private final String user;
    private final String password;
    private final Session session;

    public GMailSender(String user, String password) {
        this.user = user;
        this.password = password;

        Properties props = new Properties();
        props.setProperty("mail.transport.protocol", "smtp");
        props.setProperty("mail.host", MAIL_HOST);
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.port", "465");
        props.put("mail.smtp.socketFactory.port", "465");
        props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
        // With fallback off, a failed SSL socket is not retried as a plain connection.
        props.put("mail.smtp.socketFactory.fallback", "false");
        props.put("mail.smtp.ssl.enable", "true");
        // The server's host name is checked against its certificate.
        props.put("mail.smtp.ssl.checkserveridentity", "true");
        // Closing does not wait for the server's reply to QUIT.
        props.setProperty("mail.smtp.quitwait", "false");

        // Passing this makes the session call getPasswordAuthentication when the server asks for a
        // login.
        session = Session.getInstance(props, this);
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(user, password);
    }

    public synchronized void sendMail(String subject, String body, String sender, String recipients)
            throws MessagingException {
        MimeMessage message = new MimeMessage(session);
        message.setSender(new InternetAddress(sender));
        message.setFrom(new InternetAddress(sender));
        message.setSubject(subject, "UTF-8");
        message.setText(body, "UTF-8");
        if (recipients.indexOf(',') > 0) {
            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
        } else {
            message.setRecipient(Message.RecipientType.TO, new InternetAddress(recipients));
        }
        Transport.send(message);
    }

    /** The registration request of a new bridge driver: its fields and the names of its documents. */
    public synchronized void sendMail(BridgeRegistrationData data, String sender, String recipients)
            throws MessagingException {
        StringBuilder body = new StringBuilder();
        // One "key: value" line per parameter; a null value is appended as "null".
        for (Map.Entry<String, Object> entry : data.getParams().entrySet()) {
            body.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
        }
        // Documents appear only as file names; nothing is attached.
        for (Document document : data.getDocuments()) {
            body.append(document.getFileName()).append('\n');
        }
        sendMail("Registration", body.toString(), sender, recipients);
    }
}
