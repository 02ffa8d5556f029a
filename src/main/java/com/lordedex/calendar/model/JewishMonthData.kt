/*
 * Holds a JewishMonth with its monthRange string, and equality compares both.
 */
package com.lordedex.calendar.model

data class JewishMonthData(val jewishMonth: JewishMonth, val monthRange: String)
