/* Part of the backend stand-in (see BackendServer): the calls of coupons, notifications and push messages. */
package backend;

final class MessageCalls {
	private MessageCalls() {
	}

	static void register(final BackendServer s) {
	}
}
