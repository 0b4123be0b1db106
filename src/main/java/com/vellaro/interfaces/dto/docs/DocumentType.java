/*
 * Enumerates the two document kinds, DOCUMENT and REPORT.
 */
package com.vellaro.interfaces.dto.docs;

public enum DocumentType {
	DOCUMENT,
	REPORT
}
