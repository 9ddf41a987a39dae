/*
 * Base for WordPress import jobs: run first registers the tags from the tags argument as post_tag
 * terms, then hands over to the subclass execute. Subclasses use find-or-create helpers for terms
 * and taxonomies, save posts under an unused slug, link posts to taxonomies, take one HTTP proxy
 * per request builder from proxy.txt, and report counters kept in launcherData.
 */
package wordpress;

import database.WordpressTable;
import database.entities.TblPost;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import utilities.StorageUtils;
import utilities.StringUtils;
import utilities.launcher.LauncherPattern;
import utilities.response.ResponsePattern;
import utilities.response.ResponseService;
import utilities.response.ResponseServiceTor;
import utilities.terminals.TerminalUtils;

import wordpress.database.entities.TblTerm;
import wordpress.database.entities.TblTermRelationships;
import wordpress.database.entities.TblTermTaxonomy;

public abstract class WordpressPattern extends LauncherPattern {

	protected WordpressTable wordpressTable;
	protected String[] args;
	
	protected int maxTrials;
	/**
	 * Lines of the form host:port, refilled from proxy.txt when empty and taken from the front,
	 * one per getResponsePattern call.
	 */
	private final List<String> proxys = new ArrayList<>();

	public void setArgs(String[] args) {
		this.args = args;
	}

	public void setWordpressTable(WordpressTable wordpressTable) {
		this.wordpressTable = wordpressTable;
	}

	public void run() {

		String tags = StringUtils.getArgValue(args, "tags");
		if (StringUtils.textValid(tags)) {
			// The file lists every tag already recorded, one per line. It is read once before the
			// loop, and a tag is appended only if it is not in that list, which then holds it too.
			List<String> tagCrawls = StorageUtils.getFileLines("data/post_tag.crawl");
			// Empty entries are skipped, so a,,b registers a and b, each as a post_tag with parent
			// 0.
			for (String tag : tags.split(",")) {
				if (tag.isEmpty()) {
					continue;
				}
				this.getTblTermTaxonomy(this.getTblTerm(tag), "post_tag", 0l);
				if (!tagCrawls.contains(tag)) {
					StorageUtils.saveData("data/post_tag.crawl", tag + "\n", true);
					tagCrawls.add(tag);
				}
			}
		}

		this.execute();
	}

	public abstract void execute();

	/**
	 * Returns null when the title yields no slug, the slug is already used, or the save fails; the
	 * success counter rises only for a saved post.
	 */
	protected TblPost getTblPost(TblPost tblPost) {
		tblPost.setPostName(StringUtils.getPostName(tblPost.getPostTitle()));
		if (!StringUtils.textValid(tblPost.getPostName())) {
			return null;
		}
		// The slug is cut to its first 191 characters before the existence check, so the check
		// uses the form that is stored.
		if (tblPost.getPostName().length() > 191) {
			tblPost.setPostName(tblPost.getPostName().substring(0, 191));
		}
		if (wordpressTable.getPost().exists(tblPost.getPostName())) {
			return null;
		}
		// All four date fields share the value of one currentDate call.
		tblPost.setPostDate(WordpressUtils.currentDate());
		tblPost.setPostDateGmt(tblPost.getPostDate());
		tblPost.setPostModified(tblPost.getPostDate());
		tblPost.setPostModifiedGmt(tblPost.getPostDate());
		if (wordpressTable.getPost().save(tblPost)) {
			this.launcherData.getAlSuccessed().getAndIncrement();
			return tblPost;
		}
		return null;
	}

	protected TblTerm getTblTerm(String name) {
		if (!StringUtils.textValid(name)) {
			return null;
		}
		// Trimmed before lookup and storage, so names differing only in outer spaces map to one
		// term.
		name = name.trim();
		TblTerm tblTerm = wordpressTable.getTerm().getValueWith(name);
		if (tblTerm == null) {
			tblTerm = new TblTerm();
			tblTerm.setName(name);
			tblTerm.setSlug(StringUtils.getPostName(tblTerm.getName()));
			tblTerm.setTermGroup(0l);
			wordpressTable.getTerm().save(tblTerm);
		}
		return tblTerm;
	}

	protected TblTermTaxonomy getTblTermTaxonomy(TblTerm tblTerm, String category, Long parent) {
		if (tblTerm == null || !StringUtils.textValid(category)) {
			return null;
		}
		// Looked up by term id and taxonomy name; parent is used only when a new row is created,
		// which starts with an empty description and a count of 0.
		TblTermTaxonomy tblTermTaxonomy = wordpressTable.getTermTaxonomy().getValue(tblTerm.getTermId(), category);
		if (tblTermTaxonomy == null) {
			tblTermTaxonomy = new TblTermTaxonomy();
			tblTermTaxonomy.setTermId(tblTerm.getTermId());
			tblTermTaxonomy.setTaxonomy(category);
			tblTermTaxonomy.setDescription("");
			tblTermTaxonomy.setParent(parent);
			tblTermTaxonomy.setCount(0l);
			wordpressTable.getTermTaxonomy().save(tblTermTaxonomy);
		}
		return tblTermTaxonomy;
	}

	protected void saveTblTermRelationships(TblPost tblPost, TblTermTaxonomy tblTermTaxonomy) {
		// Does nothing for a null post or taxonomy or an existing link, so repeated calls add no
		// duplicate relationship.
		if (tblPost == null || tblTermTaxonomy == null || wordpressTable.getTermRelationship().exists(tblPost.getID(), tblTermTaxonomy.getTermTaxonomyId())) {
			return;
		}
		TblTermRelationships tblTermRelationships = new TblTermRelationships();
		tblTermRelationships.setObjectId(tblPost.getID());
		tblTermRelationships.setTermTaxonomyId(tblTermTaxonomy.getTermTaxonomyId());
		tblTermRelationships.setTermOrder(0);
		wordpressTable.getTermRelationship().save(tblTermRelationships);
	}

	protected ResponsePattern getResponsePattern() {
		ResponseService responseService = new ResponseService();
		try {
			if (proxys.isEmpty()) {
				proxys.addAll(StorageUtils.getFileLines("proxy.txt"));
			}
			if (!proxys.isEmpty()) {
				// A line like host:8080 sets an HTTP proxy; a non-numeric port reaches the catch,
				// which returns a ResponseServiceTor built with 9600 and 9601 only when the list
				// is now empty, nc.exe exists and tor.exe is running, otherwise the builder has no
				// proxy.
				String[] split = proxys.remove(0).split(":");
				responseService.setProxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(split[0], Integer.parseInt(split[1]))));
			}
		} catch (NumberFormatException ex) {
			if (proxys.isEmpty() && new File("nc.exe").exists() && TerminalUtils.taskListExists("tor.exe")) {
				return new ResponseServiceTor(9600, 9601);
			}
		}
		return responseService;
	}

	@Override
	protected boolean showMessage(int timeOnPage) {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("[Wordpress]");
		// getAndIncrement shows the count from before this call and then raises it, so every
		// message counts one more execution.
		stringBuilder.append("\tExecuted ").append(this.launcherData.getAlExecuted().getAndIncrement());
		stringBuilder.append("\tSuccessed ").append(this.launcherData.getAlSuccessed().get());
		// Elapsed milliseconds since the start, truncated to whole seconds: 125900 gives 125.
		stringBuilder.append("\tIn ").append(TimeUnit.MILLISECONDS.toSeconds((System.currentTimeMillis() - this.launcherData.getStartTime()))).append(" seconds");
		System.out.println(stringBuilder.toString());
		return true;
	}

}
