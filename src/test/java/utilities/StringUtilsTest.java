/*
 * Checks the slugs StringUtils.getPostName makes from titles.
 */
package utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StringUtilsTest {

	@Test
	void postNameIsALowerCaseSlugWithoutAccents() {
		// Spaces, commas, dashes and ! collapse to single hyphens, đ and accents fold to plain
		// letters, and hyphens at either end are removed.
		assertEquals("xin-chao-da-nang-2026", StringUtils.getPostName("  Xin chào, ĐÀ Nẵng -- 2026!  "));
		assertEquals("cafe-creme", StringUtils.getPostName("--Café__Crème--"));
		assertEquals("", StringUtils.getPostName("!!!"));
		assertEquals("", StringUtils.getPostName(null));
	}
}
