/*
 * For every stored user, fetches that user's notifications with a GET and parses them with Gson.
 * For each notification it runs handleAsync and then sends a DELETE for that notification. The
 * shared any holder turns true after a DELETE, and the returned promise resolves with it once all
 * users are done. handleAsync chooses the key manager call from the notification's type.
 */
package net.dalsalix.mc.manager;

import com.tapkey.mobile.concurrent.Async;
import com.tapkey.mobile.concurrent.CancellationToken;
import com.tapkey.mobile.concurrent.Promise;
import com.tapkey.mobile.manager.NotificationManager;

import java.util.Arrays;

import net.dalsalix.mc.model.InternalUser;
import net.dalsalix.mc.model.Notification;
import net.dalsalix.mc.rest.GsonUtils;
import net.dalsalix.mc.rest.UriFactory;
import net.dalsalix.mc.utils.Holder;
import net.dalsalix.mc.utils.Log;

/**
 * Polls the SDK server for the notifications of each user stored on this device, one user and one
 * notification after the other. Each notification is acted on as far as the stores allow (a
 * changed key or grant is fetched anew, a deleted key dropped), then deleted at the server.
 */
public class NotificationManagerImpl implements NotificationManager {
	private static final String TAG = NotificationManagerImpl.class.getSimpleName();

	private final UriFactory uriFactory;
	private final InternalUserManager userManager;
	private final InternalKeyManager keyManager;

	public NotificationManagerImpl(UriFactory uriFactory, InternalUserManager userManager, InternalKeyManager keyManager) {
		this.uriFactory = uriFactory;
		this.userManager = userManager;
		this.keyManager = keyManager;
	}

	@Override
	public Promise<Boolean> pollForNotificationsAsync(CancellationToken cancellationToken) {
		// Shared by all the nested continuations. It stays false when no user had a notification,
		// so the result tells whether anything was deleted at the server.
		final Holder<Boolean> any = new Holder<>(false);
		return Async.foreachAsync(userManager.getUsers(), user -> Async.executeAsync(() -> {
			cancellationToken.throwIfCancellationRequested();
			String json = InternalKeyManager.send("GET", uriFactory.getGetNotificationsUri(user.getMobileId()), null);
			// A null body is read as no notifications, so that user is passed over without an
			// error.
			return json == null ? new Notification[0] : GsonUtils.getInstance().fromJson(json, Notification[].class);
		}).continueAsyncOnUi(notifications -> Async.foreachAsync(Arrays.asList(notifications), notification ->
				handleAsync(user, notification, cancellationToken).continueAsyncOnUi(handled -> Async.executeAsync(() -> {
					cancellationToken.throwIfCancellationRequested();
					// Chained after handleAsync's promise, so a notification is deleted only once
					// it has been acted on. Unknown types are deleted too, because handleAsync
					// resolves for them.
					InternalKeyManager.send("DELETE", uriFactory.getDeleteNotification(user.getMobileId(), notification.getId(), true), null);
					any.value = true;
					return null;
				}))))
		).continueOnUi(done -> any.value);
	}

	private Promise<?> handleAsync(InternalUser user, Notification notification, CancellationToken cancellationToken) {
		cancellationToken.throwIfCancellationRequested();
		// String.valueOf turns a missing type into "null", which falls to the default branch
		// instead of throwing inside the switch.
		String type = String.valueOf(notification.getType());
		switch (type) {
			case "KeyChanged":
				return keyManager.queryNewOrRenewCryptArtifactsAsync(
						user.getId(), user.getMobileId(), notification.getLockId(), null, null, cancellationToken);
			case "KeyDeleted":
				keyManager.deleteKey(user.getId(), user.getMobileId(), notification.getLockId(), notification.getKeyId());
				break;
			case "GrantChanged":
				return keyManager.queryKeyGrantAsync(user.getId(), notification.getGrantId(), false, cancellationToken);
			default:
				Log.w(TAG, "Notification of unknown type " + type + " dropped.");
		}
		// KeyDeleted and unknown types end here with an already resolved promise, so the caller
		// goes straight on to the DELETE.
		return Async.PromiseFromResult(null);
	}
}
