/*
 * The four prompt kinds; the MORE values select each manager's dirty items.
 */
package com.solrovio.myheart;

public enum TruthDare {
	TRUTH, DARE, MORETRUTH,MOREDARE
}
