package net.dalsalix.mc.manager;

import com.tapkey.mobile.concurrent.CancellationToken;
import com.tapkey.mobile.concurrent.Promise;
import com.tapkey.mobile.model.CommandResult;

import java.util.List;

import net.dalsalix.mc.model.InternalUser;
import net.dalsalix.mc.tlcp.manager.Session;

/**
 * Something commands can be sent to: a connection to a lock.
 */
public interface CommandTarget {
	/**
	 * Sends the messages one after the other in the session, and gives the lock's answer to them
	 * as the user's result (user may be null).
	 */
	Promise<CommandResult.UserCommandResult> executeCommandAsync(
			Session session,
			InternalUser user,
			List<CommandNdefMessageProvider> commandNdefMessages,
			CancellationToken cancellationToken);
}
