/*
 * Links an object ID, such as a post's ID, to a term taxonomy ID, with an order. The tests treat
 * the pair as unique: a second save of the same link returns false.
 */
package wordpress.database.entities;

/**
 * One row of wp_term_relationships.
 */
public class TblTermRelationships {
	private Long objectId;
	private Long termTaxonomyId;
	private Integer termOrder;

	public Long getObjectId() {
		return objectId;
	}

	public void setObjectId(Long objectId) {
		this.objectId = objectId;
	}

	public Long getTermTaxonomyId() {
		return termTaxonomyId;
	}

	public void setTermTaxonomyId(Long termTaxonomyId) {
		this.termTaxonomyId = termTaxonomyId;
	}

	public Integer getTermOrder() {
		return termOrder;
	}

	public void setTermOrder(Integer termOrder) {
		this.termOrder = termOrder;
	}
}
