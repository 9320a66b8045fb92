package net.dalsalix.mc.manager;

import com.tapkey.mobile.model.CommandResult.UserCommandResult;

import net.dalsalix.mc.model.CryptArtifacts;

/**
 * A user's result, with the crypt artifacts it was reached with.
 */
public interface CryptArtifactsAndUserCommandResult {
	CryptArtifacts getCryptArtifacts();

	UserCommandResult getUserCommandResult();
}
