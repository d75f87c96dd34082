/* Part of the backend stand-in (see BackendServer): the calls of exam packages, centres, knowledge, articles and the FAQ. */
package backend;

final class CatalogCalls {
	private CatalogCalls() {
	}

	static void register(final BackendServer s) {
	}
}
