package net.dalsalix.mc.manager;

import java.util.List;

import net.dalsalix.mc.tlcp.CertificateStore;
import net.dalsalix.mc.tlcp.manager.Session;
import net.dalsalix.mc.tlcp.model.Entity;

/**
 * One message for a lock: its records, the keys to read the lock's answer with, and what to do
 * with that answer.
 */
public interface CommandNdefMessageProvider {
	/** The serialized records of the message. */
	List<byte[]> getCommandMessageRecords(Session session, Integer protocolVersion) throws Exception;

	/** Reads the crypt containers of the lock's answer; null when it has no keys. */
	CertificateStore getCertificateStore();

	/** The response data that the lock's answer carries, or null. */
	Object parseResponses(List<? extends Entity> entities);

	/** The lock carried out the message. */
	void confirmCommand();
}
