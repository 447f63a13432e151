#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform float u_u1, u_u2, u_v1, u_v2, u_dt;

// The gem cycles through the colours of the rainbow.
void main()
{
    vec4 color = v_color * texture2D(u_texture, v_texCoords);
    // The position inside the atlas region, 0 to 1 on each axis.
    vec2 p = vec2((v_texCoords.x - u_u1) / (u_u2 - u_u1), (v_texCoords.y - u_v1) / (u_v2 - u_v1));
    float phase = (u_dt + p.x * 0.5) * 6.2832;
    vec3 rainbow = 0.5 + 0.5 * vec3(sin(phase), sin(phase + 2.094), sin(phase + 4.189));
    gl_FragColor = vec4(mix(color.rgb, rainbow, 0.6), color.a);
}
