/*
 * Base of the home list's cards; each gives the string id it is matched by.
 */
package com.peltelin.driver.home.component.mainview

/**
 * A card of the home list. Two cards are the same item when their ids match, and show the same
 * content when they are equal.
 */
abstract class AbsHomeCardData {
    abstract val cardId: String
}
