package helper

/** Deep links are parsed by app.deeplink.DeepLinkParser; nothing calls a member of this binding. */
interface DeepLinkHelper

class DeepLinkHelperImpl : DeepLinkHelper
