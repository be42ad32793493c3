/*
 * Pairs a count with a list of GiboData rows.
 */
package com.sydelin.base.repo

data class GameDataWrapper(val count :Int , val rows : List<GiboData>)
