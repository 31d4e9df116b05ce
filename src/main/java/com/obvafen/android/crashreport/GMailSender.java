/*
 * Sends one plain-text mail over authenticated SMTP. The constructor keeps the account name and
 * password. Each sendMail builds a new JavaMail Session whose Authenticator hands them back, then
 * calls Transport.send. That call blocks the calling thread and throws on any connection, login or
 * address failure.
 */
package com.obvafen.android.crashreport;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends a plain text mail through Gmail's SMTP server. The system properties "mail.smtp.host" and
 * "mail.smtp.port" point it at another server; SSL is used on port 465 only.
 */
public class GMailSender {

	private final String _user;
	private final String _password;

	public GMailSender(String user, String password) {
		_user = user;
		_password = password;
	}

	// recipients: comma-separated addresses
	public void sendMail(String subject, String body, String sender, String recipients) throws Exception {
		// The port defaults to 465, the only value that turns ssl.enable on. For example, port 587
		// sends with ssl.enable set to "false".
		String port = System.getProperty("mail.smtp.port", "465");
		Properties props = new Properties();
		props.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtp.gmail.com"));
		props.put("mail.smtp.port", port);
		props.put("mail.smtp.auth", "true");
		props.put("mail.smtp.ssl.enable", String.valueOf(port.equals("465")));

		Session session = Session.getInstance(props, new Authenticator() {
			@Override
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(_user, _password);
			}
		});

		MimeMessage message = new MimeMessage(session);
		message.setFrom(new InternetAddress(sender));
		// InternetAddress.parse splits the comma-separated list and throws AddressException on a
		// malformed address, before anything is sent.
		message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
		message.setSubject(subject);
		message.setText(body);
		Transport.send(message);
	}
}
