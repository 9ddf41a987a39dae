package wordpress.crawler;

import database.entities.TblPost;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import utilities.StringUtils;

import wordpress.WordpressPattern;

/**
 * Crawler job (package=crawler): saves each page of urls= as a post, titled by its title and
 * holding its body, linked to the tags of tags=.
 */
public class Main extends WordpressPattern {

	@Override
	public void execute() {
		String urls = StringUtils.getArgValue(args, "urls");
		if (!StringUtils.textValid(urls)) {
			return;
		}
		String tags = StringUtils.getArgValue(args, "tags");
		for (String url : urls.split(",")) {
			// Skips empty items such as the middle of "a,,b"; spaces are not trimmed.
			if (url.isEmpty()) {
				continue;
			}
			String response = this.getResponsePattern().getResponse(url);
			if (response != null) {
				TblPost tblPost = new TblPost();
				tblPost.setPostTitle(getText(response, "title"));
				tblPost.setPostContent(getText(response, "body"));
				tblPost = this.getTblPost(tblPost);
				if (tblPost != null && StringUtils.textValid(tags)) {
					for (String tag : tags.split(",")) {
						this.saveTblTermRelationships(tblPost, this.getTblTermTaxonomy(this.getTblTerm(tag), "post_tag", 0l));
					}
				}
			}
			// Runs for every non-empty url, whether its fetch worked or not.
			this.showMessage(0);
		}
	}

	/**
	 * What stands inside the first element of that tag, trimmed; "" when there is none.
	 */
	private static String getText(String html, String tag) {
		// (?is): case-blind and . crosses lines; attributes are allowed, so "<body id=x>" matches
		// but "<bodyx>" does not.
		Matcher matcher = Pattern.compile("(?is)<" + tag + "(?:\\s[^>]*)?>(.*?)</" + tag + ">").matcher(html);
		return matcher.find() ? matcher.group(1).trim() : "";
	}
}
