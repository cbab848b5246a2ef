/*
 * Gson type token for reading a JSON array of bot action beans.
 */
package com.torvinor.bauhinia.controller

import com.torvinor.bauhinia.db.message.EBBot
import com.google.gson.reflect.TypeToken

class HandleAIMsgActionsType : TypeToken<ArrayList<EBBot.ActionBean>>()
