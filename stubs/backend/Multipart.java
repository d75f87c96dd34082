/* Part of the backend stand-in (see BackendServer): reads a multipart/form-data body. */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits the body at every occurrence of the boundary text, although multipart/form-data delimits
 * parts only at line starts, and decodes each field as UTF-8.
 */
final class Multipart {
	private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
	private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

	private Multipart() {
	}

	/** String parts become fields of the call, file parts its files. */
	static void parse(byte[] body, String contentType, BackendServer.Call call) {
		String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split(Pattern.quote(boundary))) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) continue;
			String head = part.substring(0, split);
			String content = part.substring(split + 4);
			if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
			Matcher name = NAME.matcher(head);
			if (!name.find()) continue;
			byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
			if (FILENAME.matcher(head).find()) {
				call.files.put(name.group(1), bytes);
			} else {
				call.fields.addProperty(name.group(1), new String(bytes, StandardCharsets.UTF_8));
			}
		}
	}
}
