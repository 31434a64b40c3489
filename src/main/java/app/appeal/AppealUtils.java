/*
 * Declares an empty class with no fields or methods.
 */
package app.appeal;

public class AppealUtils {}
