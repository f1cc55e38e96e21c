package unnamed;

/**
 * Script opcodes 3200-3299: the sound effect queue and the client options. Part 002's twin is
 * SceneTree.applyOption. Its game options are part 001's TierKind (the same five constants: index
 * 0..4 with ids -1, 1, 7, 8, 9), its device options part 001's SpriteMode (index and id); both are
 * looked up by id with ThreadFactoryImpl.findById, and the switches run on the index. Opcodes not
 * handled here return 2 like any unknown opcode.
 */
public class OpcodeGroupB {

	// Returns 1 when the opcode was handled, 2 otherwise. The guard is not used.
	public static int runOpcodeB(int opcode, ScriptDefinition script, boolean primary, int guard) {
		try {
			if(opcode == 3200) {
				// Pops sound id, delay and volume, passed in stack order (deepest first). The twin's
				// ClientUtils.queueSoundEffect makes the same checks as queueAction: sound effect
				// volume on, delay nonzero, fewer than 50 queued.
				ScriptStack.intStackSize -= 1080993271;
				ThreadFactoryImpl.queueAction(ScriptStack.intStack[ScriptStack.intStackSize * -1023999147], ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 1], ScriptStack.intStack[ScriptStack.intStackSize * -1023999147 + 2], 84524813);
				return 1;
			}

			// 3201 and 3202: not handled here.

			// 3181 and 3182 (the twin's fixed device option) are in the 3100 range, which part 001
			// sends to ClientScriptRunner.runScriptOp; they never reach here.

			if(opcode == 3212 || opcode == 3213 || opcode == 3209 || opcode == 3203 || opcode == 3205 || opcode == 3207) {
				// Setters. The value is popped before the option id, so a script pushes the option id
				// first and the value last.
				SpriteMode deviceOption = SpriteMode.modeNone;
				TierKind gameOption = TierKind.tierNone;
				int value = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
				if(opcode == 3212) {
					int optionId = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
					deviceOption = (SpriteMode) ThreadFactoryImpl.findById(ChatMessage.allStates(-1678569517), optionId, (byte)1);
					if(deviceOption == null) {
						throw new RuntimeException(String.format("Unrecognized device option %d", optionId));
					}
				}

				if(opcode == 3213) {
					int optionId = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
					gameOption = (TierKind) ThreadFactoryImpl.findById(TierKind.getValues(), optionId, (byte)1);
					if(gameOption == null) {
						throw new RuntimeException(String.format("Unrecognized game option %d", optionId));
					}
				}

				if(opcode == 3209) {
					// The device list is searched first, so an id found in both lists resolves to the
					// device option.
					int optionId = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
					deviceOption = (SpriteMode) ThreadFactoryImpl.findById(ChatMessage.allStates(570038641), optionId, (byte)1);
					if(deviceOption == null) {
						gameOption = (TierKind) ThreadFactoryImpl.findById(TierKind.getValues(), optionId, (byte)1);
						if(gameOption == null) {
							throw new RuntimeException(String.format("Unrecognized client option %d", optionId));
						}
					}
				} else if(opcode == 3203) {
					// The fixed-option setters pop only the value.
					gameOption = TierKind.tierSecond;
				} else if(opcode == 3205) {
					gameOption = TierKind.tierThird;
				} else if(opcode == 3207) {
					gameOption = TierKind.tierFourth;
				}

				if(gameOption == TierKind.tierNone) {
					// Index 6 (id 21) has no case in the twin, which has five device options; it
					// falls to the default like any unknown one.
					switch(deviceOption.slot * 960264871) {
						case 1:
							client.preferences.setPrimaryToggle(value == 1, 2);
							break;
						case 2:
							client.preferences.setSecondaryToggle(value == 1, -642291381);
							break;
						case 3:
							client.preferences.setTertiaryToggle(value == 1, 810617878);
							break;
						case 4:
							// Only negatives are clamped; there is no upper bound.
							if(value < 0) {
								value = 0;
							}

							client.preferences.setDeviceLevel(value, -8);
							break;
						case 5:
							// Brightness: the same setter as opcode 3181.
							AudioSettings.setVolume(value, -800417842);
							break;
						default:
							throw new RuntimeException(String.format("Unkown device option: %s.", deviceOption.toString()));
					}
				} else {
					switch(gameOption.index * 2016519583) {
						case 1:
							client.preferences.setGameToggle(value == 1, -5);
							break;
						case 2:
							// Percent to the 0..255 music scale: 50 gives round(127.5) = 128.
							value = Math.max(value, 0);
							value = Math.min(value, 100);
							value = Math.round((value * 255) / 100.0f);
							OffsetPath.setOption(value, (byte) 1230595856);
							break;
						case 3:
							// Percent to the 0..127 scale: 50 gives round(63.5) = 64.
							value = Math.max(value, 0);
							value = Math.min(value, 100);
							value = Math.round((value * 127) / 100.0f);
							SoundControl.setSoundLevel(value, -175438217);
							break;
						case 4:
							value = Math.max(value, 0);
							value = Math.min(value, 100);
							value = Math.round((value * 127) / 100.0f);
							IntGrid64.setVolume(value, -1446356611);
							break;
						default:
							throw new RuntimeException(String.format("Unkown game option: %s.", gameOption.toString()));
					}
				}

				return 1;
			}

			if(opcode == 3214 || opcode == 3215 || opcode == 3210 || opcode == 3204 || opcode == 3206 || opcode == 3208) {
				// Getters: push the current value of the selected option.
				SpriteMode deviceOption = SpriteMode.modeNone;
				TierKind gameOption = TierKind.tierNone;
				if(opcode == 3214) {
					int optionId = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
					deviceOption = (SpriteMode) ThreadFactoryImpl.findById(ChatMessage.allStates(-2031037883), optionId, (byte)1);
					if(deviceOption == null) {
						throw new RuntimeException(String.format("Unrecognized device option %d", optionId));
					}
				}

				if(opcode == 3215) {
					int optionId = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
					gameOption = (TierKind) ThreadFactoryImpl.findById(TierKind.getValues(), optionId, (byte)1);
					if(gameOption == null) {
						throw new RuntimeException(String.format("Unrecognized game option %d", optionId));
					}
				}

				if(opcode == 3210) {
					int optionId = ScriptStack.intStack[(ScriptStack.intStackSize -= -1071324675) * -1023999147];
					deviceOption = (SpriteMode) ThreadFactoryImpl.findById(ChatMessage.allStates(-1416446039), optionId, (byte)1);
					if(deviceOption == null) {
						gameOption = (TierKind) ThreadFactoryImpl.findById(TierKind.getValues(), optionId, (byte)1);
						if(gameOption == null) {
							throw new RuntimeException(String.format("Unrecognized client option %d", optionId));
						}
					}
				} else if(opcode == 3204) {
					// The fixed-option getters pop nothing.
					gameOption = TierKind.tierSecond;
				} else if(opcode == 3206) {
					gameOption = TierKind.tierThird;
				} else if(opcode == 3208) {
					gameOption = TierKind.tierFourth;
				}

				int value;
				if(gameOption == TierKind.tierNone) {
					switch(deviceOption.slot * 960264871) {
						case 1:
							value = client.preferences.isPrimaryToggleOn(1496) ? 1 : 0;
							break;
						case 2:
							value = client.preferences.isSecondaryToggleOn(1585419909) ? 1 : 0;
							break;
						case 3:
							value = client.preferences.isTertiaryToggleOn(2) ? 1 : 0;
							break;
						case 4:
							value = client.preferences.getDeviceLevel(-2141806502);
							break;
						case 5:
							// Brightness as a percent: the same getter as opcode 3182.
							value = ValueType.randomOffset(650338321);
							break;
						default:
							throw new RuntimeException(String.format("Unkown device option: %s.", deviceOption.toString()));
					}
				} else {
					switch(gameOption.index * 2016519583) {
						case 1:
							value = client.preferences.isGameToggleOn(180) ? 1 : 0;
							break;
						case 2:
							// The stored 0..255 music volume as a percent: 255 gives 100, 128 gives 50.
							value = Math.round(client.preferences.getMusicVolume(-1144119857) * 100 / 255.0f);
							break;
						case 3:
							// The 0..127 level as a percent: 127 gives 100, 64 gives 50.
							value = client.preferences.getSoundEffectVolume(1557845311);
							value = Math.round((value * 100) / 127.0f);
							break;
						case 4:
							value = client.preferences.getAreaSoundVolume(-2080129483);
							value = Math.round((value * 100) / 127.0f);
							break;
						default:
							throw new RuntimeException(String.format("Unkown game option: %s.", gameOption.toString()));
					}
				}

				ScriptStack.intStack[(ScriptStack.intStackSize -= 1071324675) * -1023999147 - 1] = value;
				return 1;
			}

			if(opcode == 3211) {
				// Accepted and does nothing.
				return 1;
			}

			return 2;
		} catch (RuntimeException e) {
			throw Errors.wrap(e, "OpcodeGroupB.runOpcodeB()");
		}
	}
}
