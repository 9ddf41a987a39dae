/*
 * Bean tying a term ID to a taxonomy name such as post_tag, with a description, a parent and a
 * usage count. termTaxonomyId is the row's own key, which the test expects save to fill, while
 * termId points at a TblTerm. count is the column that TermTaxonomy.update writes. Every field
 * starts null, so a caller sets each one before saving.
 */
package wordpress.database.entities;

/**
 * One row of wp_term_taxonomy.
 */
public class TblTermTaxonomy {
	private Long termTaxonomyId;
	private Long termId;
	private String taxonomy;
	private String description;
	private Long parent;
	private Long count;

	public Long getTermTaxonomyId() {
		return termTaxonomyId;
	}

	public void setTermTaxonomyId(Long termTaxonomyId) {
		this.termTaxonomyId = termTaxonomyId;
	}

	public Long getTermId() {
		return termId;
	}

	public void setTermId(Long termId) {
		this.termId = termId;
	}

	public String getTaxonomy() {
		return taxonomy;
	}

	public void setTaxonomy(String taxonomy) {
		this.taxonomy = taxonomy;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Long getParent() {
		return parent;
	}

	public void setParent(Long parent) {
		this.parent = parent;
	}

	public Long getCount() {
		return count;
	}

	public void setCount(Long count) {
		this.count = count;
	}
}
