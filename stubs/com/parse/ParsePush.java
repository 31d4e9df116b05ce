// Stand-in for the Parse SDK's ParsePush: channels go into the installation's "channels" list.
package com.parse;

import java.util.List;

public class ParsePush {

	public static void subscribeInBackground(String channel) {
		List<String> channels = ParseInstallation.getCurrentInstallation().getList("channels");
		if (!channels.contains(channel))
			channels.add(channel);
	}

	public static void unsubscribeInBackground(String channel) {
		ParseInstallation.getCurrentInstallation().getList("channels").remove(channel);
	}
}
