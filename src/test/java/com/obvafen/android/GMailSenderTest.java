package com.obvafen.android;

import static org.junit.Assert.assertEquals;

import com.obvafen.android.crashreport.GMailSender;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import javax.mail.internet.MimeMessage;

import org.junit.Test;
import org.subethamail.wiser.Wiser;
import org.subethamail.wiser.WiserMessage;

// The crash report mail reaches every recipient through an SMTP server on this machine.
public class GMailSenderTest {

	@Test
	public void mailReachesEveryRecipient() throws Exception {
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		Wiser server = new Wiser(port);
		server.getServer().setBindAddress(InetAddress.getLoopbackAddress());
		server.start();
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", String.valueOf(port));
		try {
			new GMailSender("app@darts.test", "secret").sendMail("Dart Report", "trace line", "app@darts.test", "app@darts.test,dev@darts.test");

			List<WiserMessage> got = server.getMessages();
			assertEquals(2, got.size());
			assertEquals("dev@darts.test", got.get(1).getEnvelopeReceiver());
			MimeMessage mail = got.get(0).getMimeMessage();
			assertEquals("Dart Report", mail.getSubject());
			assertEquals("app@darts.test", mail.getFrom()[0].toString());
			assertEquals("trace line", mail.getContent().toString().trim());
		} finally {
			System.clearProperty("mail.smtp.host");
			System.clearProperty("mail.smtp.port");
			server.stop();
		}
	}
}
