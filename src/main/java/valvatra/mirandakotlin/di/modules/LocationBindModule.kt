/*
 * Maps the single WebsocketPacketFactory implementation to both the ClientPacketFactory and
 * ServerPacketFactory interfaces, so either can be injected. The @Binds methods need no bodies,
 * and WebsocketPacketFactory must itself be injectable.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Binds
import dagger.Module
import valvatra.data.utils.websocketfactory.ClientPacketFactory
import valvatra.data.utils.websocketfactory.ServerPacketFactory
import valvatra.data.utils.websocketfactory.WebsocketPacketFactory

@Module
interface LocationBindModule {

  @Binds
  fun bindClientPacketFactory(factory: WebsocketPacketFactory): ClientPacketFactory

  @Binds
  fun bindServerPacketFactory(factory: WebsocketPacketFactory): ServerPacketFactory
}
