/*
 * Mutable bean of one term: numeric key, display name, slug and term group, all nullable wrappers
 * that start null. The test expects save to fill termId and expects lookups by name or by ID to
 * return the same row.
 */
package wordpress.database.entities;

/**
 * One row of wp_terms.
 */
public class TblTerm {
	private Long termId;
	private String name;
	private String slug;
	private Long termGroup;

	public Long getTermId() {
		return termId;
	}

	public void setTermId(Long termId) {
		this.termId = termId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSlug() {
		return slug;
	}

	public void setSlug(String slug) {
		this.slug = slug;
	}

	public Long getTermGroup() {
		return termGroup;
	}

	public void setTermGroup(Long termGroup) {
		this.termGroup = termGroup;
	}
}
