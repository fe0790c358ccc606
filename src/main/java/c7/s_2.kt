/* The login page's consent action under the minified name app.util4.AppUtils gives it (StateSetterAction; kind 12 agrees). */
package c7

typealias s_2 = app.chat.order.StateSetterAction
