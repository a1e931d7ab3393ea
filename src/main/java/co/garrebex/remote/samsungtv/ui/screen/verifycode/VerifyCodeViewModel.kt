/*
 * Screen view model built on BaseViewModel. It supplies the initial state and leaves event and
 * action handling as empty overrides.
 */
package co.garrebex.remote.samsungtv.ui.screen.verifycode

import co.garrebex.remote.samsungtv.base.BaseViewModel

class VerifyCodeViewModel :
    BaseViewModel<VerifyCodeSate, VerifyCodeEvent, VerifyCodeAction>() {
    override fun onEventTriggered(event: VerifyCodeEvent) {
    }

    override fun processAction(action: VerifyCodeAction) {
    }

    override fun initState(): VerifyCodeSate {
        return VerifyCodeSate()
    }

}
