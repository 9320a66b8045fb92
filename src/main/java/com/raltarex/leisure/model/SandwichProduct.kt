package com.raltarex.leisure.model

/**
 * A product of the bread service offer: its name and price, and the amount ordered for the day it
 * belongs to.
 */
class SandwichProduct() {
    var name: String = ""
    var price: Price = Price()
    var amount: Int = 0

    // A copy for another day: the same product, with an amount of its own.
    constructor(product: SandwichProduct) : this() {
        name = product.name
        price = product.price
    }

    // The price in euros.
    class Price {
        var double: Double = 0.0
    }
}
