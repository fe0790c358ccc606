/* The minified names of Kotlin's function interfaces that the hand-written lambdas use as types (e8.a_2 is Function0, ...). */
package e8

typealias a_2 = Function0<Any?>
typealias c_2 = Function1<Any?, Any?>
typealias e_2 = Function2<Any?, Any?, Any?>
typealias f_2 = Function3<Any?, Any?, Any?, Any?>
