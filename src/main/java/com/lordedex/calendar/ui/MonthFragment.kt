/*
 * Declares MonthFragment as an empty class with no members or behavior.
 */
package com.lordedex.calendar.ui

class MonthFragment
