#!/usr/bin/env python3
"""Writes the texts "/piup<lang>", the fonts "/fnt" and the text checker's list "/$check"
into src/main/resources (layouts: AppTHQPiup j()/d(), p(), l()).

Each language is one block of 249 lines "id text", ids ascending. `{0}`..`{2}` are filled
by the code, `|` breaks a line. Ids the code never reads have a short "unused" text.
Texts 90..137 are the levels' closing talk, four per level (90 + 4 * level: one after the
flying part, three after walking), queued by P() from table 10's base and param."""
import os
import struct

OUT = os.path.join(os.path.dirname(__file__), '..', 'src', 'main', 'resources')
LANGS = ['en', 'de', 'es', 'fr', 'it']  # AppTHQPiup.languageCodes lists the same codes

TEXTS = {}

TEXTS['en'] = '''
0 The game
1 Made by
2 Thanks
3 {1}|Version {0}
4 Open the web page now? The game will close first.
5 OK
6 Menu
7 Yes
8 No
9 Cancel
10 Select
11 Back
12 Next
13 Exit
14 Skip
15 Retry
16 Pause
17 Retry
18 Menu
19 Main menu
20 Resume
21 Controls
22 OK
23 Continue
24 Full game
25 Full game
26 Sound
27 Vibration
28 Reset
29 New game
30 Continue
31 Play
32 Full game
33 Credits
34 Options
35 More games
36 Free extras
37 Help
38 About
39 Quit
40 Language
41 Reset progress
42 Normal
43 Hard
44 Restart level
45 Main menu
46 Music
47 Quit game
48 Game design, code, pictures and sounds: the Balloon Crew team.
49 Thank you for playing! Tell your friends about the crew.
50 Demo
51 This is the demo: only the first levels can be played. Get the full game for all twelve.
52 The demo ends here. Get the full game to fly on!
53 The full game waits on a web page. The game closes to open it.
54 Unused text 54.
55 |The demo has the first levels only.
56 Story
57 Challenge
58 Fly and walk through twelve levels, one after the other. Each level you win opens the next.
59 Replay any level you have opened and find every hidden star before time runs out.
60 Challenge mode opens when you win the first level of the story.
61 Three balloons lift your basket. A good start.
62 Only two balloons and less room for mistakes, but every level gives twice the points.
63 Leave the game and open the web page? Data charges may apply.
64 Unused text 64.
65 Thank you! The page opens when the game has closed.
66 Unused text 66.
67 How to play
68 Controls
69 Flying
70 Challenge
71 Lead the two walkers and their balloon basket to the flag. Falling off the map or losing every balloon ends the level.
72 LEFT and RIGHT walk, UP jumps. DOWN pulls the ropes in; let go for a lift. The right soft key pauses.
73 In the flying part the power bar drains. Pick up fuel to refill it and reach the flag before it runs dry. FIRE steadies the basket.
74 Each level hides stars. Find them all in challenge mode to beat the level's target.
75 Paused
76 Loading...
77 Please wait...
78 Loading the level...
79 Unused text 79.
80 Challenge
81 Unused text 81.
82 Help
83 About
84 Unused text 84.
85 Unused text 85.
86 Unused text 86.
87 Credits
88 Difficulty
89 Level lost
90 Pip: We made it through the clouds!
91 Bo: Solid ground again. My legs missed it.
92 Pip: The flag is ours. On to the hills!
93 Bo: Keep the basket steady, the next path is longer.
94 Pip: The wind up there nearly took my hat.
95 Bo: Good landing. Now we walk.
96 Pip: Another flag! The balloons held up well.
97 Bo: Watch out for the bumpers ahead, they pop balloons.
98 Pip: Fuel was low, but we got here.
99 Bo: The river path is slippery. Slow steps!
100 Pip: Crossed! Not a drop on the basket.
101 Bo: Next comes the old forest. Stay close.
102 Pip: Those birds chased us all the way!
103 Bo: The forest is quiet. Too quiet.
104 Pip: Out of the trees at last. There is the flag.
105 Bo: I counted every star on the way.
106 Pip: The storm clouds are behind us.
107 Bo: Hold the ropes, the ground shakes here.
108 Pip: Safe! The basket did not even tip.
109 Bo: The caves come next. Bring a lamp.
110 Pip: Flying in the dark is no fun.
111 Bo: The cave had a way out after all.
112 Pip: Look, the sun! And the flag!
113 Bo: Halfway there. The mountains wait.
114 Pip: Thin air up here. The balloons feel it too.
115 Bo: One more ridge to climb.
116 Pip: The top! I can see the whole valley.
117 Bo: Down is harder than up. Careful.
118 Pip: A tailwind all the way. Lucky us.
119 Bo: The bridge is old but it holds.
120 Pip: Across! My heart is still racing.
121 Bo: The desert is next. Save your fuel.
122 Pip: Hot air lifts us higher here.
123 Bo: Sand in my boots, but the flag is ours.
124 Pip: Only a few levels left.
125 Bo: The frozen lake comes next. Slide with care.
126 Pip: Cold fingers, warm balloons.
127 Bo: We did not fall through the ice!
128 Pip: One flag closer to home.
129 Bo: The castle walls are high. Use the lift.
130 Pip: The towers made the wind go wild.
131 Bo: Over the walls and through the gate.
132 Pip: Home is just over the last hill.
133 Bo: Let's finish this together.
134 Pip: The last flight! Everyone is watching.
135 Bo: We are home! What a trip.
136 Pip: Every level done. The crew is the best!
137 Bo: Same time next year?
138 Unused text 138.
139 Level 1: Over the Meadow
140 Level 2: Cloud Gate
141 Level 3: Windy Heights
142 Level 4: River Run
143 Level 5: Bird Alley
144 Level 6: Storm Front
145 Level 7: Dark Skies
146 Level 8: Thin Air
147 Level 9: Tailwind
148 Level 10: Hot Sands
149 Level 11: Frost Flight
150 Level 12: Homeward
151 Level 1: The Meadow
152 Level 2: Green Hills
153 Level 3: Bumper Path
154 Level 4: River Bank
155 Level 5: Old Forest
156 Level 6: Shaky Ground
157 Level 7: The Caves
158 Level 8: Mountain Ridge
159 Level 9: Old Bridge
160 Level 10: Desert Dunes
161 Level 11: Frozen Lake
162 Level 12: Castle Walls
163 Stars found: {0} of {1}
164 {0}|{1}
165 Challenge{0}Stars: {1} of {2}
166 A short hop over the meadow.
167 Fly up through the clouds.
168 Strong wind pushes from the side.
169 Follow the river and keep your fuel.
170 Birds cross your path.
171 Dark clouds and sudden gusts.
172 Fly low under the storm.
173 High peaks, thin air.
174 The wind is on your side.
175 Warm air lifts you high.
176 Cold wind over the ice.
177 The last flight home.
178 Learn to walk, jump and lift.
179 Gentle hills and a first gap.
180 Bumpers pop balloons. Go around them.
181 Wet stones along the river.
182 Thick trees and hidden stars.
183 The ground shakes under your feet.
184 Narrow tunnels in the dark.
185 A long climb to the top.
186 An old bridge over a deep gap.
187 Soft sand and hot wind.
188 Slippery ice everywhere.
189 High walls and a final gate.
190 Page {0}/{1}
191 Unused text 191.
192 Unused text 192.
193 This link leaves the game and opens a web page.
194 Unused text 194.
195 Unused text 195.
196 LEFT/RIGHT: walk|UP: jump|DOWN: pull, let go: lift|FIRE: steady the basket
197 The crew fell. Try this level again?
198 Level won
199 Unused text 199.
200 Final rank
201 Pip and Bo want to fly home across twelve lands. Help them reach every flag!
202 Score: {0}|Rank: {1}|{2}
203 New best score!
204 Ten minutes have passed: this level gives no more points.
205 Too slow: no time bonus this time.
206 Stars found: {0} of {1}
207 |All stars found!
208 |New record for this level!
209 Go on with your story. Score so far: {0}
210 Start the story again from level 1. Score so far: {0}
211 ||Difficulty: {0}
212 Fly to the flag. Fuel refills your power bar.
213 Walk the crew to the flag. The faster, the more points.
214 Best story score
215 Level bonus
216 Total score
217 Rookie
218 Helper
219 Pilot
220 Captain
221 Sky master
222 {0}: {1}
223 On
224 Off
225 You have finished the story. Start a new one from level 1?
226 Start a new story? Your saved story will be replaced.
227 Restart this level from the start?
228 Leave this level and go back to the main menu?
229 Reset all progress? Won levels, scores and stars will be lost.
230 Balloon Crew|Made by the Balloon Crew team.|Thank you for playing!
231 Quit the game?
232 Progress saved.
233 Hint: press UP to jump.
234 Hint: hold DOWN to pull the ropes in, then let go to lift.
235 Hint: wind pushes the crew. Jump with it, not against it.
236 Hint: bumpers pop a balloon. Keep away from them.
237 Hint: fuel cans refill your power.
238 Hint: birds cost a balloon when they hit the basket.
239 Hint: walk slowly near edges.
240 Hint: stars count in challenge mode.
241 Hint: the flag is where the level ends.
242 Hint: a gap too wide to jump needs a lift.
243 Hint: press FIRE to steady the basket while flying.
244 Hint: fewer balloons means less lift.
245 Hint: faster levels give more points.
246 Hint: the pause menu has help and sound.
247 Hint: on hard, every mistake counts double.
248 Hint: you are nearly there!
'''

TEXTS['de'] = '''
0 Das Spiel
1 Gemacht von
2 Danke
3 {1}|Version {0}
4 Webseite jetzt öffnen? Das Spiel wird vorher beendet.
5 OK
6 Menü
7 Ja
8 Nein
9 Abbruch
10 Wählen
11 Zurück
12 Weiter
13 Ende
14 Überspr.
15 Nochmal
16 Pause
17 Nochmal
18 Menü
19 Hauptmenü
20 Weiter
21 Steuerung
22 OK
23 Weiter
24 Vollversion
25 Vollversion
26 Ton
27 Vibration
28 Zurücksetzen
29 Neues Spiel
30 Fortsetzen
31 Spielen
32 Vollversion
33 Mitwirkende
34 Optionen
35 Mehr Spiele
36 Gratis-Extras
37 Hilfe
38 Info
39 Beenden
40 Sprache
41 Fortschritt löschen
42 Normal
43 Schwer
44 Level neu starten
45 Hauptmenü
46 Musik
47 Spiel beenden
48 Spielidee, Programm, Bilder und Töne: das Ballon-Team.
49 Danke fürs Spielen! Erzähl deinen Freunden von der Crew.
50 Demo
51 Das ist die Demo: nur die ersten Level sind spielbar. Die Vollversion hat alle zwölf.
52 Hier endet die Demo. Hol dir die Vollversion und flieg weiter!
53 Die Vollversion gibt es auf einer Webseite. Das Spiel wird dafür beendet.
54 Unbenutzter Text 54.
55 |Die Demo enthält nur die ersten Level.
56 Geschichte
57 Herausforderung
58 Flieg und lauf durch zwölf Level nacheinander. Jeder gewonnene Level öffnet den nächsten.
59 Spiel jeden geöffneten Level nochmal und finde alle versteckten Sterne, bevor die Zeit abläuft.
60 Die Herausforderung öffnet sich, wenn du den ersten Level der Geschichte gewinnst.
61 Drei Ballons heben deinen Korb. Ein guter Anfang.
62 Nur zwei Ballons und weniger Spielraum, dafür doppelte Punkte in jedem Level.
63 Spiel verlassen und Webseite öffnen? Es können Datenkosten entstehen.
64 Unbenutzter Text 64.
65 Danke! Die Seite öffnet sich, wenn das Spiel beendet ist.
66 Unbenutzter Text 66.
67 Spielanleitung
68 Steuerung
69 Fliegen
70 Herausforderung
71 Führe die zwei Läufer und ihren Ballonkorb zur Fahne. Wer von der Karte fällt oder alle Ballons verliert, verliert den Level.
72 LINKS und RECHTS laufen, OBEN springt. UNTEN zieht die Seile ein; loslassen hebt an. Die rechte Softtaste hält an.
73 Im Flugteil sinkt die Energie. Sammle Treibstoff zum Auffüllen und erreiche die Fahne, bevor sie leer ist. FEUER beruhigt den Korb.
74 Jeder Level versteckt Sterne. Finde in der Herausforderung alle, um das Ziel des Levels zu schaffen.
75 Pause
76 Lädt...
77 Bitte warten...
78 Level wird geladen...
79 Unbenutzter Text 79.
80 Herausforderung
81 Unbenutzter Text 81.
82 Hilfe
83 Info
84 Unbenutzter Text 84.
85 Unbenutzter Text 85.
86 Unbenutzter Text 86.
87 Mitwirkende
88 Schwierigkeit
89 Level verloren
90 Pip: Wir sind durch die Wolken!
91 Bo: Endlich wieder Boden. Meine Beine haben ihn vermisst.
92 Pip: Die Fahne gehört uns. Auf zu den Hügeln!
93 Bo: Halt den Korb ruhig, der nächste Weg ist länger.
94 Pip: Der Wind da oben hätte fast meinen Hut genommen.
95 Bo: Gute Landung. Jetzt wird gelaufen.
96 Pip: Noch eine Fahne! Die Ballons haben gehalten.
97 Bo: Vorsicht vor den Puffern, sie lassen Ballons platzen.
98 Pip: Der Treibstoff war knapp, aber wir sind da.
99 Bo: Der Weg am Fluss ist rutschig. Kleine Schritte!
100 Pip: Geschafft! Kein Tropfen im Korb.
101 Bo: Jetzt kommt der alte Wald. Bleib dicht bei mir.
102 Pip: Die Vögel haben uns den ganzen Weg gejagt!
103 Bo: Der Wald ist still. Zu still.
104 Pip: Endlich aus den Bäumen. Da ist die Fahne.
105 Bo: Ich habe jeden Stern auf dem Weg gezählt.
106 Pip: Die Sturmwolken liegen hinter uns.
107 Bo: Halt die Seile fest, hier bebt der Boden.
108 Pip: Sicher! Der Korb hat nicht mal gewackelt.
109 Bo: Als Nächstes die Höhlen. Nimm eine Lampe mit.
110 Pip: Im Dunkeln fliegen macht keinen Spaß.
111 Bo: Die Höhle hatte doch einen Ausgang.
112 Pip: Schau, die Sonne! Und die Fahne!
113 Bo: Halbzeit. Die Berge warten.
114 Pip: Dünne Luft hier oben. Die Ballons spüren sie auch.
115 Bo: Noch ein Grat zum Klettern.
116 Pip: Der Gipfel! Ich sehe das ganze Tal.
117 Bo: Runter ist schwerer als rauf. Vorsicht.
118 Pip: Rückenwind den ganzen Weg. Glück gehabt.
119 Bo: Die Brücke ist alt, aber sie hält.
120 Pip: Drüben! Mein Herz rast noch.
121 Bo: Als Nächstes die Wüste. Spar Treibstoff.
122 Pip: Heiße Luft hebt uns hier höher.
123 Bo: Sand in den Stiefeln, aber die Fahne gehört uns.
124 Pip: Nur noch wenige Level.
125 Bo: Jetzt kommt der gefrorene See. Vorsichtig rutschen.
126 Pip: Kalte Finger, warme Ballons.
127 Bo: Wir sind nicht eingebrochen!
128 Pip: Eine Fahne näher an zu Hause.
129 Bo: Die Burgmauern sind hoch. Nutz den Auftrieb.
130 Pip: Die Türme machen den Wind wild.
131 Bo: Über die Mauern und durchs Tor.
132 Pip: Zu Hause ist gleich hinter dem letzten Hügel.
133 Bo: Lass es uns zusammen beenden.
134 Pip: Der letzte Flug! Alle schauen zu.
135 Bo: Wir sind zu Hause! Was für eine Reise.
136 Pip: Alle Level geschafft. Die Crew ist die Beste!
137 Bo: Nächstes Jahr wieder?
138 Unbenutzter Text 138.
139 Level 1: Über der Wiese
140 Level 2: Wolkentor
141 Level 3: Windige Höhen
142 Level 4: Flusslauf
143 Level 5: Vogelgasse
144 Level 6: Sturmfront
145 Level 7: Dunkler Himmel
146 Level 8: Dünne Luft
147 Level 9: Rückenwind
148 Level 10: Heißer Sand
149 Level 11: Frostflug
150 Level 12: Heimweg
151 Level 1: Die Wiese
152 Level 2: Grüne Hügel
153 Level 3: Pufferpfad
154 Level 4: Am Fluss
155 Level 5: Alter Wald
156 Level 6: Bebender Boden
157 Level 7: Die Höhlen
158 Level 8: Berggrat
159 Level 9: Alte Brücke
160 Level 10: Wüstendünen
161 Level 11: Gefrorener See
162 Level 12: Burgmauern
163 Sterne gefunden: {0} von {1}
164 {0}|{1}
165 Herausforderung{0}Sterne: {1} von {2}
166 Ein kurzer Hüpfer über die Wiese.
167 Flieg hoch durch die Wolken.
168 Starker Wind von der Seite.
169 Folge dem Fluss und spar Treibstoff.
170 Vögel kreuzen deinen Weg.
171 Dunkle Wolken und plötzliche Böen.
172 Flieg tief unter dem Sturm.
173 Hohe Gipfel, dünne Luft.
174 Der Wind ist auf deiner Seite.
175 Warme Luft hebt dich hoch.
176 Kalter Wind über dem Eis.
177 Der letzte Flug nach Hause.
178 Lerne laufen, springen und heben.
179 Sanfte Hügel und eine erste Lücke.
180 Puffer lassen Ballons platzen. Geh drum herum.
181 Nasse Steine am Fluss.
182 Dichte Bäume und versteckte Sterne.
183 Der Boden bebt unter deinen Füßen.
184 Enge Tunnel im Dunkeln.
185 Ein langer Aufstieg zum Gipfel.
186 Eine alte Brücke über einer tiefen Lücke.
187 Weicher Sand und heißer Wind.
188 Überall glattes Eis.
189 Hohe Mauern und ein letztes Tor.
190 Seite {0}/{1}
191 Unbenutzter Text 191.
192 Unbenutzter Text 192.
193 Dieser Link verlässt das Spiel und öffnet eine Webseite.
194 Unbenutzter Text 194.
195 Unbenutzter Text 195.
196 LINKS/RECHTS: laufen|OBEN: springen|UNTEN: ziehen, loslassen: heben|FEUER: Korb ruhig
197 Die Crew ist abgestürzt. Level nochmal versuchen?
198 Level gewonnen
199 Unbenutzter Text 199.
200 Endrang
201 Pip und Bo wollen über zwölf Länder nach Hause fliegen. Hilf ihnen zu jeder Fahne!
202 Punkte: {0}|Rang: {1}|{2}
203 Neuer Bestwert!
204 Zehn Minuten sind um: dieser Level gibt keine Punkte mehr.
205 Zu langsam: diesmal kein Zeitbonus.
206 Sterne gefunden: {0} von {1}
207 |Alle Sterne gefunden!
208 |Neuer Rekord für diesen Level!
209 Die Geschichte fortsetzen. Bisherige Punkte: {0}
210 Die Geschichte neu ab Level 1 beginnen. Bisherige Punkte: {0}
211 ||Schwierigkeit: {0}
212 Flieg zur Fahne. Treibstoff füllt deine Energie auf.
213 Führe die Crew zur Fahne. Je schneller, desto mehr Punkte.
214 Bester Geschichtswert
215 Levelbonus
216 Gesamtpunkte
217 Anfänger
218 Helfer
219 Pilot
220 Kapitän
221 Himmelsmeister
222 {0}: {1}
223 An
224 Aus
225 Du hast die Geschichte beendet. Eine neue ab Level 1 beginnen?
226 Neue Geschichte beginnen? Die gespeicherte wird ersetzt.
227 Diesen Level neu starten?
228 Level verlassen und zum Hauptmenü zurück?
229 Gesamten Fortschritt löschen? Gewonnene Level, Punkte und Sterne gehen verloren.
230 Balloon Crew|Gemacht vom Balloon-Crew-Team.|Danke fürs Spielen!
231 Spiel beenden?
232 Fortschritt gespeichert.
233 Tipp: OBEN drücken zum Springen.
234 Tipp: UNTEN halten zieht die Seile ein, loslassen hebt an.
235 Tipp: Wind schiebt die Crew. Spring mit ihm, nicht gegen ihn.
236 Tipp: Puffer lassen einen Ballon platzen. Halt Abstand.
237 Tipp: Treibstoffkanister füllen deine Energie auf.
238 Tipp: Vögel kosten einen Ballon, wenn sie den Korb treffen.
239 Tipp: An Kanten langsam gehen.
240 Tipp: Sterne zählen in der Herausforderung.
241 Tipp: An der Fahne endet der Level.
242 Tipp: Eine zu breite Lücke braucht Auftrieb.
243 Tipp: FEUER beruhigt den Korb im Flug.
244 Tipp: Weniger Ballons heißt weniger Auftrieb.
245 Tipp: Schnelle Level geben mehr Punkte.
246 Tipp: Im Pausenmenü gibt es Hilfe und Ton.
247 Tipp: Auf Schwer zählt jeder Fehler doppelt.
248 Tipp: Du bist fast da!
'''

TEXTS['es'] = '''
0 El juego
1 Hecho por
2 Gracias
3 {1}|Versión {0}
4 ¿Abrir la página web ahora? Antes se cerrará el juego.
5 OK
6 Menú
7 Sí
8 No
9 Cancelar
10 Selec.
11 Atrás
12 Sig.
13 Salir
14 Saltar
15 Repetir
16 Pausa
17 Repetir
18 Menú
19 Menú principal
20 Seguir
21 Controles
22 OK
23 Seguir
24 Juego completo
25 Juego completo
26 Sonido
27 Vibración
28 Borrar
29 Nueva partida
30 Continuar
31 Jugar
32 Juego completo
33 Créditos
34 Opciones
35 Más juegos
36 Extras gratis
37 Ayuda
38 Acerca de
39 Salir
40 Idioma
41 Borrar progreso
42 Normal
43 Difícil
44 Reiniciar nivel
45 Menú principal
46 Música
47 Salir del juego
48 Idea, programa, dibujos y sonidos: el equipo de los globos.
49 ¡Gracias por jugar! Habla a tus amigos de la tripulación.
50 Demo
51 Esta es la demo: solo se pueden jugar los primeros niveles. El juego completo tiene los doce.
52 Aquí termina la demo. ¡Consigue el juego completo y sigue volando!
53 El juego completo está en una página web. El juego se cerrará para abrirla.
54 Texto sin uso 54.
55 |La demo solo tiene los primeros niveles.
56 Historia
57 Desafío
58 Vuela y camina por doce niveles, uno tras otro. Cada nivel ganado abre el siguiente.
59 Repite cualquier nivel abierto y encuentra todas las estrellas antes de que acabe el tiempo.
60 El modo desafío se abre al ganar el primer nivel de la historia.
61 Tres globos levantan tu cesta. Un buen comienzo.
62 Solo dos globos y menos margen, pero cada nivel da el doble de puntos.
63 ¿Salir del juego y abrir la página web? Puede haber costes de datos.
64 Texto sin uso 64.
65 ¡Gracias! La página se abrirá cuando se cierre el juego.
66 Texto sin uso 66.
67 Cómo jugar
68 Controles
69 Volar
70 Desafío
71 Lleva a los dos caminantes y su cesta de globos hasta la bandera. Si caes del mapa o pierdes todos los globos, pierdes el nivel.
72 IZQUIERDA y DERECHA caminan, ARRIBA salta. ABAJO recoge las cuerdas; suelta para subir. La tecla derecha pausa.
73 Al volar, la energía baja. Recoge combustible para llenarla y llega a la bandera antes de que se agote. FUEGO estabiliza la cesta.
74 Cada nivel esconde estrellas. Encuéntralas todas en el modo desafío para superar su objetivo.
75 Pausa
76 Cargando...
77 Espera...
78 Cargando el nivel...
79 Texto sin uso 79.
80 Desafío
81 Texto sin uso 81.
82 Ayuda
83 Acerca de
84 Texto sin uso 84.
85 Texto sin uso 85.
86 Texto sin uso 86.
87 Créditos
88 Dificultad
89 Nivel perdido
90 Pip: ¡Hemos cruzado las nubes!
91 Bo: Suelo firme otra vez. Mis piernas lo echaban de menos.
92 Pip: La bandera es nuestra. ¡A las colinas!
93 Bo: Mantén la cesta firme, el próximo camino es más largo.
94 Pip: El viento de arriba casi se lleva mi sombrero.
95 Bo: Buen aterrizaje. Ahora a caminar.
96 Pip: ¡Otra bandera! Los globos aguantaron.
97 Bo: Cuidado con los topes, revientan globos.
98 Pip: Quedaba poco combustible, pero llegamos.
99 Bo: El camino del río resbala. ¡Pasos cortos!
100 Pip: ¡Cruzado! Ni una gota en la cesta.
101 Bo: Ahora viene el bosque viejo. No te alejes.
102 Pip: ¡Esos pájaros nos persiguieron todo el camino!
103 Bo: El bosque está tranquilo. Demasiado tranquilo.
104 Pip: Por fin fuera de los árboles. Ahí está la bandera.
105 Bo: Conté cada estrella por el camino.
106 Pip: Las nubes de tormenta quedan atrás.
107 Bo: Sujeta las cuerdas, aquí tiembla el suelo.
108 Pip: ¡A salvo! La cesta ni se inclinó.
109 Bo: Luego vienen las cuevas. Trae una lámpara.
110 Pip: Volar a oscuras no tiene gracia.
111 Bo: La cueva sí tenía salida.
112 Pip: ¡Mira, el sol! ¡Y la bandera!
113 Bo: Vamos por la mitad. Las montañas esperan.
114 Pip: Aire fino aquí arriba. Los globos lo notan.
115 Bo: Una cresta más que subir.
116 Pip: ¡La cima! Veo todo el valle.
117 Bo: Bajar es más difícil que subir. Cuidado.
118 Pip: Viento a favor todo el camino. ¡Qué suerte!
119 Bo: El puente es viejo, pero aguanta.
120 Pip: ¡Al otro lado! Mi corazón aún late deprisa.
121 Bo: Ahora el desierto. Ahorra combustible.
122 Pip: Aquí el aire caliente nos sube más.
123 Bo: Arena en las botas, pero la bandera es nuestra.
124 Pip: Quedan pocos niveles.
125 Bo: Ahora el lago helado. Desliza con cuidado.
126 Pip: Dedos fríos, globos calientes.
127 Bo: ¡No nos hundimos en el hielo!
128 Pip: Una bandera más cerca de casa.
129 Bo: Las murallas son altas. Usa la subida.
130 Pip: Las torres volvían loco al viento.
131 Bo: Sobre las murallas y por la puerta.
132 Pip: Casa está tras la última colina.
133 Bo: Terminemos esto juntos.
134 Pip: ¡El último vuelo! Todos miran.
135 Bo: ¡Estamos en casa! Qué viaje.
136 Pip: Todos los niveles hechos. ¡La mejor tripulación!
137 Bo: ¿Repetimos el año que viene?
138 Texto sin uso 138.
139 Nivel 1: Sobre el prado
140 Nivel 2: Puerta de nubes
141 Nivel 3: Alturas con viento
142 Nivel 4: Curso del río
143 Nivel 5: Calle de pájaros
144 Nivel 6: Frente de tormenta
145 Nivel 7: Cielo oscuro
146 Nivel 8: Aire fino
147 Nivel 9: Viento a favor
148 Nivel 10: Arena caliente
149 Nivel 11: Vuelo helado
150 Nivel 12: Rumbo a casa
151 Nivel 1: El prado
152 Nivel 2: Colinas verdes
153 Nivel 3: Senda de topes
154 Nivel 4: Orilla del río
155 Nivel 5: Bosque viejo
156 Nivel 6: Suelo que tiembla
157 Nivel 7: Las cuevas
158 Nivel 8: Cresta
159 Nivel 9: Puente viejo
160 Nivel 10: Dunas
161 Nivel 11: Lago helado
162 Nivel 12: Murallas
163 Estrellas: {0} de {1}
164 {0}|{1}
165 Desafío{0}Estrellas: {1} de {2}
166 Un salto corto sobre el prado.
167 Sube volando entre las nubes.
168 Fuerte viento de lado.
169 Sigue el río y ahorra combustible.
170 Los pájaros cruzan tu camino.
171 Nubes oscuras y ráfagas.
172 Vuela bajo la tormenta.
173 Cimas altas, aire fino.
174 El viento está de tu lado.
175 El aire caliente te sube.
176 Viento frío sobre el hielo.
177 El último vuelo a casa.
178 Aprende a caminar, saltar y subir.
179 Colinas suaves y un primer hueco.
180 Los topes revientan globos. Rodéalos.
181 Piedras mojadas junto al río.
182 Árboles espesos y estrellas ocultas.
183 El suelo tiembla bajo tus pies.
184 Túneles estrechos a oscuras.
185 Una larga subida a la cima.
186 Un puente viejo sobre un hueco hondo.
187 Arena blanda y viento caliente.
188 Hielo resbaladizo por todas partes.
189 Murallas altas y una última puerta.
190 Página {0}/{1}
191 Texto sin uso 191.
192 Texto sin uso 192.
193 Este enlace sale del juego y abre una página web.
194 Texto sin uso 194.
195 Texto sin uso 195.
196 IZQ./DER.: caminar|ARRIBA: saltar|ABAJO: tirar, soltar: subir|FUEGO: estabilizar
197 La tripulación cayó. ¿Intentar el nivel otra vez?
198 Nivel ganado
199 Texto sin uso 199.
200 Rango final
201 Pip y Bo quieren volver volando a casa por doce tierras. ¡Ayúdalos a llegar a cada bandera!
202 Puntos: {0}|Rango: {1}|{2}
203 ¡Nuevo récord!
204 Pasaron diez minutos: este nivel ya no da puntos.
205 Demasiado lento: esta vez no hay bonus de tiempo.
206 Estrellas: {0} de {1}
207 |¡Todas las estrellas!
208 |¡Nuevo récord en este nivel!
209 Seguir con la historia. Puntos hasta ahora: {0}
210 Empezar la historia desde el nivel 1. Puntos hasta ahora: {0}
211 ||Dificultad: {0}
212 Vuela hasta la bandera. El combustible llena tu energía.
213 Lleva a la tripulación a la bandera. Cuanto antes, más puntos.
214 Mejor puntuación
215 Bonus del nivel
216 Puntos totales
217 Novato
218 Ayudante
219 Piloto
220 Capitán
221 Amo del cielo
222 {0}: {1}
223 Sí
224 No
225 Has terminado la historia. ¿Empezar una nueva desde el nivel 1?
226 ¿Empezar una nueva historia? Se sustituirá la guardada.
227 ¿Reiniciar este nivel?
228 ¿Salir del nivel y volver al menú principal?
229 ¿Borrar todo el progreso? Se perderán niveles, puntos y estrellas.
230 Balloon Crew|Hecho por el equipo Balloon Crew.|¡Gracias por jugar!
231 ¿Salir del juego?
232 Progreso guardado.
233 Pista: pulsa ARRIBA para saltar.
234 Pista: mantén ABAJO para recoger las cuerdas y suelta para subir.
235 Pista: el viento empuja. Salta con él, no contra él.
236 Pista: los topes revientan un globo. Aléjate.
237 Pista: las latas de combustible llenan tu energía.
238 Pista: los pájaros cuestan un globo si tocan la cesta.
239 Pista: camina despacio cerca de los bordes.
240 Pista: las estrellas cuentan en el modo desafío.
241 Pista: el nivel termina en la bandera.
242 Pista: un hueco muy ancho necesita subida.
243 Pista: pulsa FUEGO para estabilizar la cesta al volar.
244 Pista: menos globos, menos subida.
245 Pista: los niveles rápidos dan más puntos.
246 Pista: el menú de pausa tiene ayuda y sonido.
247 Pista: en difícil cada error cuenta doble.
248 Pista: ¡ya casi estás!
'''

TEXTS['fr'] = '''
0 Le jeu
1 Réalisé par
2 Merci
3 {1}|Version {0}
4 Ouvrir la page web maintenant ? Le jeu se fermera d'abord.
5 OK
6 Menu
7 Oui
8 Non
9 Annuler
10 Choisir
11 Retour
12 Suite
13 Quitter
14 Passer
15 Rejouer
16 Pause
17 Rejouer
18 Menu
19 Menu principal
20 Reprendre
21 Commandes
22 OK
23 Suite
24 Jeu complet
25 Jeu complet
26 Son
27 Vibreur
28 Effacer
29 Nouvelle partie
30 Continuer
31 Jouer
32 Jeu complet
33 Crédits
34 Options
35 Plus de jeux
36 Bonus gratuits
37 Aide
38 À propos
39 Quitter
40 Langue
41 Tout effacer
42 Normal
43 Difficile
44 Recommencer
45 Menu principal
46 Musique
47 Quitter le jeu
48 Idée, programme, images et sons : l'équipe des ballons.
49 Merci d'avoir joué ! Parle de l'équipage à tes amis.
50 Démo
51 Ceci est la démo : seuls les premiers niveaux sont jouables. Le jeu complet a les douze.
52 La démo s'arrête ici. Prends le jeu complet pour continuer à voler !
53 Le jeu complet t'attend sur une page web. Le jeu se ferme pour l'ouvrir.
54 Texte inutilisé 54.
55 |La démo ne contient que les premiers niveaux.
56 Histoire
57 Défi
58 Vole et marche à travers douze niveaux, l'un après l'autre. Chaque niveau gagné ouvre le suivant.
59 Rejoue un niveau ouvert et trouve toutes les étoiles cachées avant la fin du temps.
60 Le mode défi s'ouvre quand tu gagnes le premier niveau de l'histoire.
61 Trois ballons soulèvent ta nacelle. Un bon début.
62 Deux ballons seulement et moins de marge, mais chaque niveau rapporte le double.
63 Quitter le jeu et ouvrir la page web ? Des frais de données peuvent s'appliquer.
64 Texte inutilisé 64.
65 Merci ! La page s'ouvrira quand le jeu sera fermé.
66 Texte inutilisé 66.
67 Comment jouer
68 Commandes
69 Voler
70 Défi
71 Mène les deux marcheurs et leur nacelle jusqu'au drapeau. Tomber de la carte ou perdre tous les ballons fait perdre le niveau.
72 GAUCHE et DROITE pour marcher, HAUT pour sauter. BAS tire les cordes ; relâche pour monter. La touche droite met en pause.
73 En vol, l'énergie baisse. Ramasse du carburant pour la remplir et atteins le drapeau avant la panne. FEU stabilise la nacelle.
74 Chaque niveau cache des étoiles. Trouve-les toutes en mode défi pour atteindre l'objectif.
75 Pause
76 Chargement...
77 Patiente...
78 Chargement du niveau...
79 Texte inutilisé 79.
80 Défi
81 Texte inutilisé 81.
82 Aide
83 À propos
84 Texte inutilisé 84.
85 Texte inutilisé 85.
86 Texte inutilisé 86.
87 Crédits
88 Difficulté
89 Niveau perdu
90 Pip : On a traversé les nuages !
91 Bo : Enfin la terre ferme. Mes jambes l'attendaient.
92 Pip : Le drapeau est à nous. En route pour les collines !
93 Bo : Tiens la nacelle droite, le prochain chemin est plus long.
94 Pip : Là-haut, le vent a failli prendre mon chapeau.
95 Bo : Bel atterrissage. Maintenant on marche.
96 Pip : Encore un drapeau ! Les ballons ont tenu.
97 Bo : Attention aux butoirs, ils crèvent les ballons.
98 Pip : Presque plus de carburant, mais on y est.
99 Bo : Le chemin de la rivière glisse. Petits pas !
100 Pip : Traversé ! Pas une goutte dans la nacelle.
101 Bo : Voici la vieille forêt. Reste près de moi.
102 Pip : Ces oiseaux nous ont suivis tout le long !
103 Bo : La forêt est calme. Trop calme.
104 Pip : Enfin sortis des arbres. Voilà le drapeau.
105 Bo : J'ai compté chaque étoile en chemin.
106 Pip : Les nuages d'orage sont derrière nous.
107 Bo : Tiens bien les cordes, le sol tremble ici.
108 Pip : Sauvés ! La nacelle n'a même pas penché.
109 Bo : Ensuite les grottes. Prends une lampe.
110 Pip : Voler dans le noir, ce n'est pas drôle.
111 Bo : La grotte avait bien une sortie.
112 Pip : Regarde, le soleil ! Et le drapeau !
113 Bo : À mi-chemin. Les montagnes attendent.
114 Pip : L'air est léger ici. Les ballons le sentent aussi.
115 Bo : Encore une crête à grimper.
116 Pip : Le sommet ! Je vois toute la vallée.
117 Bo : Descendre est plus dur que monter. Prudence.
118 Pip : Vent arrière tout le long. Quelle chance.
119 Bo : Le pont est vieux mais il tient.
120 Pip : De l'autre côté ! Mon cœur bat encore vite.
121 Bo : Ensuite le désert. Garde du carburant.
122 Pip : Ici l'air chaud nous porte plus haut.
123 Bo : Du sable dans les bottes, mais le drapeau est à nous.
124 Pip : Plus que quelques niveaux.
125 Bo : Voici le lac gelé. Glisse doucement.
126 Pip : Doigts froids, ballons chauds.
127 Bo : On n'est pas passés à travers la glace !
128 Pip : Un drapeau de plus vers la maison.
129 Bo : Les remparts sont hauts. Utilise la montée.
130 Pip : Les tours rendaient le vent fou.
131 Bo : Par-dessus les murs et par la porte.
132 Pip : La maison est juste après la dernière colline.
133 Bo : Finissons ensemble.
134 Pip : Le dernier vol ! Tout le monde regarde.
135 Bo : On est à la maison ! Quel voyage.
136 Pip : Tous les niveaux finis. Le meilleur équipage !
137 Bo : On recommence l'an prochain ?
138 Texte inutilisé 138.
139 Niveau 1 : Sur la prairie
140 Niveau 2 : Porte des nuages
141 Niveau 3 : Hauteurs venteuses
142 Niveau 4 : Fil de l'eau
143 Niveau 5 : Allée des oiseaux
144 Niveau 6 : Front d'orage
145 Niveau 7 : Ciel sombre
146 Niveau 8 : Air léger
147 Niveau 9 : Vent arrière
148 Niveau 10 : Sable chaud
149 Niveau 11 : Vol glacé
150 Niveau 12 : Retour
151 Niveau 1 : La prairie
152 Niveau 2 : Collines vertes
153 Niveau 3 : Chemin des butoirs
154 Niveau 4 : Bord de rivière
155 Niveau 5 : Vieille forêt
156 Niveau 6 : Sol tremblant
157 Niveau 7 : Les grottes
158 Niveau 8 : Crête
159 Niveau 9 : Vieux pont
160 Niveau 10 : Dunes
161 Niveau 11 : Lac gelé
162 Niveau 12 : Remparts
163 Étoiles : {0} sur {1}
164 {0}|{1}
165 Défi{0}Étoiles : {1} sur {2}
166 Un petit saut au-dessus de la prairie.
167 Monte à travers les nuages.
168 Un vent fort souffle de côté.
169 Suis la rivière et garde du carburant.
170 Des oiseaux croisent ta route.
171 Nuages sombres et rafales.
172 Vole bas sous l'orage.
173 Hauts sommets, air léger.
174 Le vent est avec toi.
175 L'air chaud te porte haut.
176 Vent froid sur la glace.
177 Le dernier vol vers la maison.
178 Apprends à marcher, sauter et monter.
179 Douces collines et un premier trou.
180 Les butoirs crèvent les ballons. Contourne-les.
181 Pierres mouillées le long de la rivière.
182 Arbres serrés et étoiles cachées.
183 Le sol tremble sous tes pieds.
184 Tunnels étroits dans le noir.
185 Une longue montée vers le sommet.
186 Un vieux pont sur un trou profond.
187 Sable mou et vent chaud.
188 De la glace glissante partout.
189 Hauts murs et une dernière porte.
190 Page {0}/{1}
191 Texte inutilisé 191.
192 Texte inutilisé 192.
193 Ce lien quitte le jeu et ouvre une page web.
194 Texte inutilisé 194.
195 Texte inutilisé 195.
196 GAUCHE/DROITE : marcher|HAUT : sauter|BAS : tirer, relâcher : monter|FEU : stabiliser
197 L'équipage est tombé. Réessayer ce niveau ?
198 Niveau gagné
199 Texte inutilisé 199.
200 Rang final
201 Pip et Bo veulent rentrer en volant à travers douze pays. Aide-les à atteindre chaque drapeau !
202 Score : {0}|Rang : {1}|{2}
203 Nouveau record !
204 Dix minutes sont passées : ce niveau ne rapporte plus de points.
205 Trop lent : pas de bonus de temps cette fois.
206 Étoiles : {0} sur {1}
207 |Toutes les étoiles !
208 |Nouveau record pour ce niveau !
209 Continuer l'histoire. Score actuel : {0}
210 Recommencer l'histoire au niveau 1. Score actuel : {0}
211 ||Difficulté : {0}
212 Vole jusqu'au drapeau. Le carburant remplit ton énergie.
213 Mène l'équipage au drapeau. Plus tu vas vite, plus tu marques.
214 Meilleur score
215 Bonus du niveau
216 Score total
217 Débutant
218 Assistant
219 Pilote
220 Capitaine
221 Maître du ciel
222 {0} : {1}
223 Oui
224 Non
225 Tu as fini l'histoire. En commencer une nouvelle au niveau 1 ?
226 Commencer une nouvelle histoire ? Celle sauvegardée sera remplacée.
227 Recommencer ce niveau ?
228 Quitter le niveau et revenir au menu principal ?
229 Effacer toute la progression ? Niveaux, scores et étoiles seront perdus.
230 Balloon Crew|Réalisé par l'équipe Balloon Crew.|Merci d'avoir joué !
231 Quitter le jeu ?
232 Progression sauvegardée.
233 Astuce : HAUT pour sauter.
234 Astuce : garde BAS pour tirer les cordes, relâche pour monter.
235 Astuce : le vent pousse l'équipage. Saute avec lui, pas contre.
236 Astuce : les butoirs crèvent un ballon. Reste loin.
237 Astuce : les bidons de carburant remplissent ton énergie.
238 Astuce : un oiseau qui touche la nacelle coûte un ballon.
239 Astuce : marche doucement près des bords.
240 Astuce : les étoiles comptent en mode défi.
241 Astuce : le niveau finit au drapeau.
242 Astuce : un trou trop large demande de la montée.
243 Astuce : FEU stabilise la nacelle en vol.
244 Astuce : moins de ballons, moins de montée.
245 Astuce : les niveaux rapides rapportent plus.
246 Astuce : le menu pause a l'aide et le son.
247 Astuce : en difficile, chaque erreur compte double.
248 Astuce : tu y es presque !
'''

TEXTS['it'] = '''
0 Il gioco
1 Fatto da
2 Grazie
3 {1}|Versione {0}
4 Aprire ora la pagina web? Prima il gioco si chiuderà.
5 OK
6 Menu
7 Sì
8 No
9 Annulla
10 Scegli
11 Indietro
12 Avanti
13 Esci
14 Salta
15 Riprova
16 Pausa
17 Riprova
18 Menu
19 Menu principale
20 Riprendi
21 Comandi
22 OK
23 Avanti
24 Gioco completo
25 Gioco completo
26 Suono
27 Vibrazione
28 Azzera
29 Nuova partita
30 Continua
31 Gioca
32 Gioco completo
33 Riconoscimenti
34 Opzioni
35 Altri giochi
36 Extra gratis
37 Aiuto
38 Info
39 Esci
40 Lingua
41 Azzera progressi
42 Normale
43 Difficile
44 Ricomincia livello
45 Menu principale
46 Musica
47 Esci dal gioco
48 Idea, programma, disegni e suoni: la squadra dei palloni.
49 Grazie per aver giocato! Parla dell'equipaggio ai tuoi amici.
50 Demo
51 Questa è la demo: si giocano solo i primi livelli. Il gioco completo li ha tutti e dodici.
52 La demo finisce qui. Prendi il gioco completo e continua a volare!
53 Il gioco completo è su una pagina web. Il gioco si chiude per aprirla.
54 Testo non usato 54.
55 |La demo ha solo i primi livelli.
56 Storia
57 Sfida
58 Vola e cammina in dodici livelli, uno dopo l'altro. Ogni livello vinto apre il successivo.
59 Rigioca un livello aperto e trova tutte le stelle nascoste prima che scada il tempo.
60 La modalità sfida si apre quando vinci il primo livello della storia.
61 Tre palloni sollevano il cesto. Un buon inizio.
62 Solo due palloni e meno margine, ma ogni livello dà il doppio dei punti.
63 Uscire dal gioco e aprire la pagina web? Potrebbero esserci costi per i dati.
64 Testo non usato 64.
65 Grazie! La pagina si aprirà quando il gioco sarà chiuso.
66 Testo non usato 66.
67 Come si gioca
68 Comandi
69 Volare
70 Sfida
71 Guida i due camminatori e il loro cesto di palloni fino alla bandiera. Se cadi dalla mappa o perdi tutti i palloni, perdi il livello.
72 SINISTRA e DESTRA camminano, SU salta. GIÙ tira le corde; lascia per salire. Il tasto destro mette in pausa.
73 In volo l'energia cala. Raccogli carburante per riempirla e raggiungi la bandiera prima che finisca. FUOCO stabilizza il cesto.
74 Ogni livello nasconde stelle. Trovale tutte in modalità sfida per superare l'obiettivo.
75 Pausa
76 Caricamento...
77 Attendi...
78 Caricamento livello...
79 Testo non usato 79.
80 Sfida
81 Testo non usato 81.
82 Aiuto
83 Info
84 Testo non usato 84.
85 Testo non usato 85.
86 Testo non usato 86.
87 Riconoscimenti
88 Difficoltà
89 Livello perso
90 Pip: Abbiamo passato le nuvole!
91 Bo: Di nuovo terra. Le mie gambe ne avevano bisogno.
92 Pip: La bandiera è nostra. Verso le colline!
93 Bo: Tieni fermo il cesto, la prossima strada è più lunga.
94 Pip: Lassù il vento quasi mi prendeva il cappello.
95 Bo: Bell'atterraggio. Ora si cammina.
96 Pip: Un'altra bandiera! I palloni hanno retto.
97 Bo: Attento ai respingenti, bucano i palloni.
98 Pip: Poco carburante, ma siamo arrivati.
99 Bo: La strada del fiume scivola. Passi piccoli!
100 Pip: Attraversato! Neanche una goccia nel cesto.
101 Bo: Ora viene il vecchio bosco. Stammi vicino.
102 Pip: Quegli uccelli ci hanno inseguito per tutta la strada!
103 Bo: Il bosco è tranquillo. Troppo tranquillo.
104 Pip: Finalmente fuori dagli alberi. Ecco la bandiera.
105 Bo: Ho contato ogni stella lungo la strada.
106 Pip: Le nuvole del temporale sono dietro di noi.
107 Bo: Tieni le corde, qui il terreno trema.
108 Pip: Salvi! Il cesto non si è neanche inclinato.
109 Bo: Poi le grotte. Porta una lampada.
110 Pip: Volare al buio non è divertente.
111 Bo: La grotta aveva un'uscita, alla fine.
112 Pip: Guarda, il sole! E la bandiera!
113 Bo: Siamo a metà. Le montagne aspettano.
114 Pip: Aria sottile quassù. Anche i palloni la sentono.
115 Bo: Ancora una cresta da salire.
116 Pip: La vetta! Vedo tutta la valle.
117 Bo: Scendere è più difficile che salire. Attento.
118 Pip: Vento in coda per tutta la strada. Che fortuna.
119 Bo: Il ponte è vecchio ma regge.
120 Pip: Dall'altra parte! Il cuore mi batte ancora.
121 Bo: Ora il deserto. Risparmia carburante.
122 Pip: Qui l'aria calda ci porta più in alto.
123 Bo: Sabbia negli stivali, ma la bandiera è nostra.
124 Pip: Mancano pochi livelli.
125 Bo: Ora il lago ghiacciato. Scivola piano.
126 Pip: Dita fredde, palloni caldi.
127 Bo: Non siamo caduti nel ghiaccio!
128 Pip: Una bandiera più vicini a casa.
129 Bo: Le mura sono alte. Usa la spinta.
130 Pip: Le torri facevano impazzire il vento.
131 Bo: Oltre le mura e dentro la porta.
132 Pip: Casa è proprio dietro l'ultima collina.
133 Bo: Finiamo insieme.
134 Pip: L'ultimo volo! Tutti guardano.
135 Bo: Siamo a casa! Che viaggio.
136 Pip: Tutti i livelli fatti. L'equipaggio migliore!
137 Bo: Ci rivediamo l'anno prossimo?
138 Testo non usato 138.
139 Livello 1: Sul prato
140 Livello 2: Porta di nuvole
141 Livello 3: Alture ventose
142 Livello 4: Lungo il fiume
143 Livello 5: Via degli uccelli
144 Livello 6: Fronte del temporale
145 Livello 7: Cielo scuro
146 Livello 8: Aria sottile
147 Livello 9: Vento in coda
148 Livello 10: Sabbia calda
149 Livello 11: Volo gelato
150 Livello 12: Verso casa
151 Livello 1: Il prato
152 Livello 2: Colline verdi
153 Livello 3: Sentiero dei respingenti
154 Livello 4: Riva del fiume
155 Livello 5: Vecchio bosco
156 Livello 6: Terra che trema
157 Livello 7: Le grotte
158 Livello 8: Cresta
159 Livello 9: Vecchio ponte
160 Livello 10: Dune
161 Livello 11: Lago ghiacciato
162 Livello 12: Mura del castello
163 Stelle: {0} su {1}
164 {0}|{1}
165 Sfida{0}Stelle: {1} su {2}
166 Un breve salto sopra il prato.
167 Sali in volo tra le nuvole.
168 Vento forte di lato.
169 Segui il fiume e risparmia carburante.
170 Gli uccelli attraversano la strada.
171 Nuvole scure e raffiche.
172 Vola basso sotto il temporale.
173 Vette alte, aria sottile.
174 Il vento è dalla tua parte.
175 L'aria calda ti porta in alto.
176 Vento freddo sul ghiaccio.
177 L'ultimo volo verso casa.
178 Impara a camminare, saltare e salire.
179 Colline dolci e un primo buco.
180 I respingenti bucano i palloni. Girali intorno.
181 Pietre bagnate lungo il fiume.
182 Alberi fitti e stelle nascoste.
183 Il terreno trema sotto i piedi.
184 Gallerie strette al buio.
185 Una lunga salita fino in cima.
186 Un vecchio ponte su un buco profondo.
187 Sabbia morbida e vento caldo.
188 Ghiaccio scivoloso ovunque.
189 Mura alte e un'ultima porta.
190 Pagina {0}/{1}
191 Testo non usato 191.
192 Testo non usato 192.
193 Questo link esce dal gioco e apre una pagina web.
194 Testo non usato 194.
195 Testo non usato 195.
196 SINISTRA/DESTRA: cammina|SU: salta|GIÙ: tira, lascia: sali|FUOCO: stabilizza
197 L'equipaggio è caduto. Riprovare il livello?
198 Livello vinto
199 Testo non usato 199.
200 Grado finale
201 Pip e Bo vogliono tornare a casa in volo attraverso dodici terre. Aiutali a raggiungere ogni bandiera!
202 Punti: {0}|Grado: {1}|{2}
203 Nuovo record!
204 Sono passati dieci minuti: questo livello non dà più punti.
205 Troppo lento: niente bonus tempo stavolta.
206 Stelle: {0} su {1}
207 |Tutte le stelle!
208 |Nuovo record per questo livello!
209 Continua la storia. Punti finora: {0}
210 Ricomincia la storia dal livello 1. Punti finora: {0}
211 ||Difficoltà: {0}
212 Vola fino alla bandiera. Il carburante riempie l'energia.
213 Porta l'equipaggio alla bandiera. Più sei veloce, più punti fai.
214 Miglior punteggio
215 Bonus livello
216 Punti totali
217 Novellino
218 Aiutante
219 Pilota
220 Capitano
221 Re del cielo
222 {0}: {1}
223 Sì
224 No
225 Hai finito la storia. Iniziarne una nuova dal livello 1?
226 Iniziare una nuova storia? Quella salvata sarà sostituita.
227 Ricominciare questo livello?
228 Lasciare il livello e tornare al menu principale?
229 Azzerare tutti i progressi? Livelli, punti e stelle andranno persi.
230 Balloon Crew|Fatto dalla squadra Balloon Crew.|Grazie per aver giocato!
231 Uscire dal gioco?
232 Progressi salvati.
233 Consiglio: premi SU per saltare.
234 Consiglio: tieni GIÙ per tirare le corde, poi lascia per salire.
235 Consiglio: il vento spinge. Salta con lui, non contro.
236 Consiglio: i respingenti bucano un pallone. Stai lontano.
237 Consiglio: le taniche di carburante riempiono l'energia.
238 Consiglio: un uccello che tocca il cesto costa un pallone.
239 Consiglio: cammina piano vicino ai bordi.
240 Consiglio: le stelle contano in modalità sfida.
241 Consiglio: il livello finisce alla bandiera.
242 Consiglio: un buco troppo largo richiede una spinta.
243 Consiglio: FUOCO stabilizza il cesto in volo.
244 Consiglio: meno palloni, meno spinta.
245 Consiglio: i livelli veloci danno più punti.
246 Consiglio: il menu pausa ha aiuto e suono.
247 Consiglio: a difficile ogni errore conta doppio.
248 Consiglio: ci sei quasi!
'''

# Fonts 0..6 as system-font descriptors: face|style|size (Font.getFont), RGB, spacing, y offset.
PROP, BOLD, SMALL = 64, 1, 8
FONTS = [
    (PROP, 0x202848),                # 0 body text, titles, list rows
    (PROP | BOLD, 0xFFFFFF),         # 1 highlighted list row, soft-key labels
    (PROP, 0x202848),                # 2 language list row, built-in soft keys
    (PROP | BOLD, 0xFFFFFF),         # 3 language list highlighted row
    (PROP | SMALL, 0x006AA6),        # 4 small text: suspend screen, checker report
    (PROP | SMALL | BOLD, 0xFFFFFF), # 5 small highlighted
    (PROP | BOLD, 0x8A2A00),         # 6 second style in text boxes ({h}), page counter
]

# "/$check": limit ids of the boxes the checker knows (toggleFitReport()): 2 title, 50 list row text,
# 84 soft key, 78 loading line, 68 page counter, 69 about heading, 76 state 7 box,
# 65 tally note, 67 rank box, 108 dialog panel.
# (type, limit, style, altStyle): type 0 one line, 1 wrapped into the box, 2 paged box.
SOFTKEYS = [i + 5 for i in (2, 3, 5, 6, 8, 9, 11, 12, 13, 14, 17, 19, 20)]  # item i: text i+5
ROWS = [i + 5 for i in [15, 16, 21] + list(range(24, 34)) + list(range(35, 41)) + [42]]
TITLES = [30, 31, 34, 35, 37, 40, 44, 45, 50, 56, 57, 75, 80, 82, 83, 87, 88, 89, 198, 200] \
    + list(range(139, 163))
DIALOGS = [3, 4, 48, 49, 51, 52, 53, 58, 59, 60, 61, 62, 63, 65, 193, 197, 201, 204, 209,
           210, 212, 213] + list(range(71, 75)) + list(range(90, 138)) + list(range(225, 249))
CHECKS = [(SOFTKEYS, [(0, 84, 1)]),
          (ROWS, [(0, 50, 1)]),
          (TITLES, [(1, 2, 0, 0)]),
          (DIALOGS, [(2, 108, 0, 6)]),
          ([0, 1, 2], [(1, 69, 0, 0)]),
          ([76, 77, 78], [(0, 78, 0)]),
          ([190], [(0, 68, 6)]),
          ([196], [(1, 76, 0, 6)]),
          ([205], [(1, 65, 0, 0)]),
          (list(range(217, 222)), [(1, 67, 0, 0)])]


def texts(lang):
    rows = [line.split(' ', 1) for line in TEXTS[lang].strip('\n').split('\n')]
    assert [int(i) for i, _ in rows] == list(range(249)), lang
    return [t for _, t in rows]


def piup(lang):
    out = bytearray(b'TX\x01') + struct.pack('>H', 249)
    for i, t in enumerate(texts(lang)):
        body = t.encode('utf-8')  # modified UTF-8 equals UTF-8 for these texts (no NUL)
        out += struct.pack('>HHH', i, len(body) + 2, len(body)) + body
    return out


def fnt():
    out = bytearray(b'FN\x01') + bytes([0, len(FONTS)])  # no glyph sets, 7 fonts
    for style, rgb in FONTS:
        out += struct.pack('>HH', 0, 7) + bytes([0, style, rgb >> 16, rgb >> 8 & 255, rgb & 255, 0, 0])
    return out


def check():
    lines = {}
    for ids, kinds in CHECKS:
        for i in ids:
            lines.setdefault(i, []).extend(kinds)
    out = bytearray()
    for i in sorted(lines):
        out += struct.pack('>hb', i, len(lines[i]))
        for line in lines[i]:
            out += struct.pack('>bBb', *line[:3]) + (struct.pack('>b', line[3]) if line[0] else b'')
    return out + struct.pack('>h', -1)


def write(name, data):
    with open(os.path.join(OUT, name), 'wb') as f:
        f.write(data)


if __name__ == '__main__':
    for lang in LANGS:
        write('piup' + lang, piup(lang))
    write('fnt', fnt())
    write('$check', check())
