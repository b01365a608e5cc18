package strings

open class StringsKtBase : l0.f_2() {
}
